/*
 * Displays a rich-text card with a title, image, description and note, and opens its link in a
 * browser when tapped. inflateContentView looks up the four views. bindContentView stores the
 * attachment that onItemClick later reads, sizes the card from the screen width, picks a bubble
 * background and loads the image. The background comes from UI customization or a bundled default.
 * leftBackground and rightBackground return 0, while bindContentView sets the container background
 * itself.
 */
package com.qiyukf.unicorn.activity.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nim.uikit.ImageLoaderHelper;
import com.qiyukf.nim.uikit.common.util.string.PatternUtil;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;
import com.qiyukf.nim.uikit.session.viewholder.MessageViewHolderBase;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.protocol.attachment.RichTextAttachment;

public class RichTextViewHolder extends MessageViewHolderBase {

    /**
     * Assigned on every bind and read by onItemClick, so a click always acts on the message that
     * was bound last.
     */
    private RichTextAttachment attachment;

    protected TextView titleView;

    ImageView imageView;

    private TextView descriptionView;

    private TextView noteView;

    @Override
    protected final int getContentResId() {
        return R.layout.nim_message_item_rich_text;
    }

    @Override
    protected final void inflateContentView() {
        titleView = (TextView) findView(R.id.message_item_title);
        imageView = (ImageView) findView(R.id.message_item_image);
        descriptionView = (TextView) findView(R.id.message_item_description);
        noteView = (TextView) findView(R.id.message_item_note);
    }

    @Override
    protected final void bindContentView() {
        attachment = (RichTextAttachment) message.getAttachment();

        LinearLayout layout = (LinearLayout) findView(R.id.message_item_layout);
        // The width is the screen width in dp minus 158 dp, converted back to pixels; for example,
        // a 360 dp wide screen gives a 202 dp wide card.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtil.dip2px(ScreenUtil.px2dip(ScreenUtil.screenWidth) - 158), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (isReceivedMessage()) {
            int res;
            UICustomization uiCustomization = UnicornManager.getOptions().uiCustomization;
            // A customized resource is used only when it is positive; 0 or a negative value falls
            // back to the bundled selector.
            if (uiCustomization != null && uiCustomization.msgRichTextItemBackgroundLeft > 0) {
                res = uiCustomization.msgRichTextItemBackgroundLeft;
            } else {
                res = R.drawable.nim_message_item_rich_text_left_selector;
            }
            contentContainer.setBackgroundResource(res);
        } else {
            int res2;
            UICustomization uiCustomization2 = UnicornManager.getOptions().uiCustomization;
            if (uiCustomization2 != null && uiCustomization2.msgRichTextItemBackgroundRight > 0) {
                res2 = uiCustomization2.msgRichTextItemBackgroundRight;
            } else {
                res2 = R.drawable.nim_message_item_rich_text_right_selector;
            }
            contentContainer.setBackgroundResource(res2);
        }

        titleView.setText(attachment.title);
        if (attachment.imageUrl != null) {
            String url = attachment.imageUrl.trim();
            // Only http, https and file URLs are loaded, with the image view's current size passed
            // as the target size; any other value, including a blank one after trimming, gets the
            // default image.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                ImageLoaderHelper.loadImage(url, imageView.getWidth(), imageView.getHeight(), new RichTextImageListener(this));
            } else {
                imageView.setImageResource(R.drawable.nim_message_item_rich_text_default);
            }
        } else {
            imageView.setImageResource(R.drawable.nim_message_item_rich_text_default);
        }

        noteView.setText(attachment.note);
        descriptionView.setText(attachment.description);
    }

    @Override
    protected final int leftBackground() {
        return 0;
    }

    @Override
    protected final int rightBackground() {
        return 0;
    }

    @Override
    protected final void onItemClick() {
        if (attachment.linkUrl != null) {
            String url = attachment.linkUrl.trim();
            if (PatternUtil.URL_PATTERN.matcher(url).matches()) {
                Uri uri = Uri.parse(url);
                if (TextUtils.isEmpty(uri.getScheme())) {
                    url = "http://" + url;
                    uri = Uri.parse(url);
                }

                // After that rewrite, only http and https links reach the view intent; any other
                // scheme is ignored.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Any failure to start the activity, such as no app handling the intent,
                        // is swallowed silently.
                        context.startActivity(intent);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }
}
