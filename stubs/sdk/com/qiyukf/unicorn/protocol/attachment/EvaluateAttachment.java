// Stand-in for the chat SDK's service evaluation notice (com.qiyukf.unicorn.protocol.attachment):
// whether the user evaluated, and how (1 dissatisfied).
package com.qiyukf.unicorn.protocol.attachment;

import com.qiyukf.nimlib.sdk.msg.attachment.MsgAttachment;

public class EvaluateAttachment implements MsgAttachment {

    public boolean evaluated;
    public int result;
}
