// Stand-in for the chat SDK's message (com.qiyukf.nimlib.sdk.msg.model).
package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.UUID;

/**
 * Unlike the SDK, where IMMessage is an interface whose instances come from MessageBuilder, this
 * stub is a concrete class that any caller can construct directly.
 */
public class IMMessage {

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final MsgDirectionEnum direct;
    private final String content;
    private final MsgAttachment attachment;
    private final long time;
    private MsgStatusEnum status;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, MsgDirectionEnum direct,
                     String content, MsgAttachment attachment, long time, MsgStatusEnum status) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.direct = direct;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgDirectionEnum getDirect() {
        return direct;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.uuid);
    }
}
