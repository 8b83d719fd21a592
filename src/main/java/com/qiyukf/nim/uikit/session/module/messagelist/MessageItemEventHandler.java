/*
 * Turns taps and long presses on message items into actions for the owning MessageListModule. A
 * tap either resends an outgoing message or offers a re-download. A long press builds an options
 * dialog of resend, copy and earpiece-toggle actions, each holding this handler to reach the
 * module's activity and proxy.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.text.TextUtils;

import com.qiyukf.nim.uikit.common.ui.dialog.ConfirmDialogHelper;
import com.qiyukf.nim.uikit.common.ui.dialog.OptionsDialog;
import com.qiyukf.nimlib.sdk.msg.attachment.FileAttachment;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.model.attachment.CopyableAttachment;
import com.qiyukf.unicorn.prefs.PreferenceHelper;

final class MessageItemEventHandler implements MessageItemListener {

    final MessageListModule module;

    MessageItemEventHandler(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void onMessageClick(IMMessage message) {
        // Failed outgoing messages are resent. A non-failed outgoing file message only offers
        // re-download when both its path and thumbnail path are empty, and any other non-failed
        // outgoing message is resent. Incoming messages always get the re-download dialog.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            if (message.getStatus() == MsgStatusEnum.fail) {
                resendMessage(message);
            } else {
                if (message.getAttachment() instanceof FileAttachment) {
                    FileAttachment attachment = (FileAttachment) message.getAttachment();

                    if (TextUtils.isEmpty(attachment.getPath())
                            && TextUtils.isEmpty(attachment.getThumbPath())) {
                        showRedownloadDialog(message);
                    }

                } else {
                    resendMessage(message);
                }
            }
        } else {
            showRedownloadDialog(message);
        }
    }

    private void showRedownloadDialog(IMMessage message) {
        RedownloadListener listener = new RedownloadListener(this, message);
        ConfirmDialogHelper.createDialog(module.session.activity, module.session.activity.getString(R.string.ysf_re_download_message), listener).show();
    }

    @Override
    public boolean onMessageLongClick(IMMessage message) {
        // Returns true whether or not the dialog is shown, so the long press counts as handled
        // either way.
        if (module.session.proxy.isLongClickEnabled()) {
            OptionsDialog optionsDialog = new OptionsDialog(module.session.activity);

            optionsDialog.setCancelable(true);
            optionsDialog.setCanceledOnTouchOutside(true);

            MsgTypeEnum msgType = message.getMsgType();

            // Items appear in this order: resend for failed messages, copy for text or copyable
            // attachments, then the audio output switch. The switch's label names the mode that
            // picking it would switch to.
            if (message.getStatus() == MsgStatusEnum.fail) {
                optionsDialog.addItem(module.session.activity.getString(R.string.ysf_re_send_has_blank), new ResendMessageAction(this, message));
            }
            // 复制文字
            if (msgType == MsgTypeEnum.text || message.getAttachment() instanceof CopyableAttachment) {
                optionsDialog.addItem(module.session.activity.getString(R.string.ysf_copy_has_blank), new CopyMessageAction(this, message));
            }
            // 语音消息可设置是否听筒模式
            if (message.getMsgType() == MsgTypeEnum.audio) {
                boolean earPhone = PreferenceHelper.getBoolean("YSF_EAR_PHONE_MODE", false);
                int string = earPhone ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone;
                optionsDialog.addItem(module.session.activity.getString(string), new ToggleEarPhoneModeAction(this));
            }

            optionsDialog.show();
        }

        return true;
    }

    @Override
    public void retrySend(IMMessage message) {
        // Passes false to sendMessage, where resendMessage passes true.
        module.session.proxy.sendMessage(message, false);
    }

    /**
     * ********************** 重发消息到服务器 **************************
     */

    final void resendMessage(IMMessage message) {
        // 重置状态为sending
        int index = module.findMessageIndex(message.getUuid());
        // The matching list entry is marked sending and redrawn through a UI-thread post before
        // the send, so the status changes at once. If the UUID is not found, nothing is redrawn
        // but the message is still sent.
        if (index >= 0 && index < module.messages.size()) {
            IMMessage item = module.messages.get(index);
            item.setStatus(MsgStatusEnum.sending);
            module.notifyItemChanged(index);
        }

        module.session.proxy.sendMessage(message, true);
    }
}
