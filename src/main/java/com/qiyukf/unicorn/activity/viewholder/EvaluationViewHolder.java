/*
 * Renders an evaluation notification: it shows an "evaluating" text while the evaluation manager's
 * in-progress map holds this message's UUID. Otherwise it shows the result stored in the
 * attachment, or a failure text when the message was never evaluated.
 */
package com.qiyukf.unicorn.activity.viewholder;

import android.text.Html;
import android.text.method.LinkMovementMethod;

import com.qiyukf.nim.uikit.session.viewholder.NotificationViewHolder;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.protocol.attachment.EvaluateAttachment;

public class EvaluationViewHolder extends NotificationViewHolder {

    @Override
    protected final void bindContentView() {
        // The UUID is looked up among the map's values, not its keys, and this in-progress state
        // takes precedence over the attachment's own state.
        if (UnicornManager.getEvaluationManager().evaluatingMessageMap.containsValue(message.getUuid())) {
            notificationTextView.setText(R.string.ysf_evaluating);
        } else {
            EvaluateAttachment attachment = (EvaluateAttachment) message.getAttachment();
            if (attachment.evaluated) {
                // A result of 1 means dissatisfied; any other value, for example 0 or 2, is shown
                // as satisfied.
                String res = attachment.result == 1 ? context.getString(R.string.ysf_evaluation_dissatisfied) : context.getString(R.string.ysf_evaluation_satisfied);
                String s = context.getString(R.string.ysf_evaluation_result, res);
                notificationTextView.setText(Html.fromHtml(s));
                // The formatted result is parsed as HTML, and LinkMovementMethod makes any links
                // in it respond to taps.
                notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                notificationTextView.setText(R.string.ysf_evaluation_fail);
            }
        }
    }
}
