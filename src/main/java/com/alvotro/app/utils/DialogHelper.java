/*
 * Builds and shows the app's custom AlertDialogs. Each method creates a dialog, shows it, then
 * replaces the window content with a layout and wires the buttons to small listener classes in
 * this package. Those listeners run a ButtonClickCallback, dismiss the dialog, check a CheckBox or
 * open an activity. show() comes before setContentView because an AlertDialog installs its own
 * content when first shown, which would replace a layout set earlier. Most methods then make the
 * window full width with wrapped height.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.http.LoadingDialog;
import com.alvotro.app.widget.RemoteImageView;

public class DialogHelper {

    /**
     * Identity dialog that a touch outside cannot close. The close icon only dismisses it, while
     * the button logs an event, opens HfOpenAccountActivity and dismisses. There is no setLayout
     * call here, so the window keeps its default size.
     */
    public static void showIdentifyDialog(Context ctx) {
        AlertDialog dlg = new AlertDialog.Builder(ctx).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);

        windows.setContentView(R.layout.dialog_identify);
        ImageView close = (ImageView) windows.findViewById(R.id.close);
        TextView title = (TextView) windows.findViewById(R.id.title);
        title.setText(ctx.getResources().getString(R.string.shiming_renzheng));
        Button cancel = (Button) windows.findViewById(R.id.changeModle_jiaoyi);
        close.setOnClickListener(new DialogDismissClickListener(dlg));
        cancel.setOnClickListener(new OpenAccountListener(ctx,dlg));
    }

    /**
     * Agreement dialog whose only wired button dismisses it and then checks cb.
     */
    public static void showAgreementDialog(Context ctx, CheckBox cb) {
        AlertDialog dlg = new AlertDialog.Builder(ctx).create();
        LoadingDialog loading = new LoadingDialog(ctx);
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windows.setContentView(R.layout.dialog_agreement);
        TextView tv = (TextView) windows.findViewById(R.id.recharge);
        Button cancel2 = (Button) windows.findViewById(R.id.cancle);
        cancel2.setOnClickListener(new DismissCheckBoxListener(dlg, cb));

    }


    /**
     * 带有标题和确认按钮的
     */
    public static void showMessageDialog(Context ctx, String message, int visible, ButtonClickCallback callback) {
        AlertDialog dlg = new AlertDialog.Builder(ctx).create();
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        windows.setContentView(R.layout.dialog_message);
        TextView title = (TextView) windows.findViewById(R.id.msg);
        TextView content = (TextView) windows.findViewById(R.id.txt);

        Button cancel2 = (Button) windows.findViewById(R.id.cancle);

        // visible goes straight to setVisibility on the secondary text view, so callers pass
        // View.VISIBLE, View.INVISIBLE or View.GONE. That view's text is not set here, so it shows
        // whatever the layout holds.
        content.setVisibility(visible);
        // The button passes itself to callback and then dismisses, so the dialog is still showing
        // while the callback runs.
        cancel2.setOnClickListener(new ButtonCallbackDismissListener(callback, cancel2, dlg));
        title.setText(message);
    }

    /**
     * Confirm dialog where the ok button only dismisses and never calls callback. The callback
     * runs only from the cancle button, which then dismisses too.
     */
    public static void showConfirmDialog(Context ctx, String message, ButtonClickCallback callback) {

        AlertDialog dlg = new AlertDialog.Builder(ctx).create();
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        windows.setContentView(R.layout.dialog_confirm);
        TextView title = (TextView) windows.findViewById(R.id.msg);
        Button ok = (Button) windows.findViewById(R.id.ok);
        Button cancel2 = (Button) windows.findViewById(R.id.cancle);
        title.setText(message);
        ok.setOnClickListener(new ImageDialogDismissListener(dlg));
        cancel2.setOnClickListener(new ButtonCallbackListener(callback, cancel2, dlg));
    }

    /**
     * Reuses the message layout with a caller-supplied title, body and button label. A touch
     * outside does not close it, and the button only invokes listener, so the dialog stays open
     * unless something else dismisses it.
     */
    public static void showTextDialog(Context ac, String title, String body, String cancelStr, ButtonClickCallback listener) {
        AlertDialog dlg = new AlertDialog.Builder(ac).create();
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windows.setContentView(R.layout.dialog_message);
        dlg.setCanceledOnTouchOutside(false);
        TextView bodyTxt = (TextView) windows.findViewById(R.id.txt);
        TextView titleTxt = (TextView) windows.findViewById(R.id.msg);
        Button cancelBtn = (Button) windows.findViewById(R.id.cancle);
        bodyTxt.setText(body);
        titleTxt.setText(title);
        cancelBtn.setText(cancelStr);
        cancelBtn.setOnClickListener(new ButtonCallbackOnlyListener(listener, cancelBtn));
    }

    public static void showImageDialog(String iUrl, Context ac) {
        AlertDialog dlg = new AlertDialog.Builder(ac).create();
        dlg.show();
        Window windows = dlg.getWindow();
        // Converts 550 dp to pixels using the screen density; for example, density 2.0 gives 1100
        // px, used below as the window height while the width wraps its content.
        int h =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,550,ac.getResources().getDisplayMetrics());
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, h);
        windows.setContentView(R.layout.dialog_image);
        ImageView closeImg = (ImageView) windows.findViewById(R.id.close);
        RemoteImageView img = (RemoteImageView) windows.findViewById(R.id.dialog_image);
        // A blank url (null, whitespace or the text "null") skips loading and leaves the image
        // view as the layout defines it.
        if (!TextFormats.isBlank(iUrl)) {
            img.setImageUrl(iUrl);
        }
        closeImg.setOnClickListener(new DialogDismissListener(dlg));

    }

    /**
     * Web dialog that loads mURL into its WebView. DialogWebViewClient shows the loading dialog
     * when a page starts and hides it when the page finishes. Its button dismisses the dialog and
     * checks cb.
     */
    public static void showWebDialog(String mURL, Context ac, CheckBox cb) {
        AlertDialog dlg = new AlertDialog.Builder(ac).create();
        LoadingDialog loading = new LoadingDialog(ac);
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windows.setContentView(R.layout.dialog_web);

        WebView wv = (WebView) windows.findViewById(R.id.webview);
        wv.loadUrl(mURL);

        Button cancel2 = (Button) windows.findViewById(R.id.cancle);
        cancel2.setOnClickListener(new DismissCheckListener(dlg, cb));

        wv.setWebViewClient(new DialogWebViewClient(loading));

    }

    /**
     * 有副标题加确定按钮的
     */
    public static void showSingleButtonDialog(Context ctx, String message, ButtonClickCallback listener) {
        AlertDialog dlg = new AlertDialog.Builder(ctx).create();
        dlg.show();
        Window windows = dlg.getWindow();
        new WindowManager.LayoutParams().width = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setGravity(Gravity.CENTER);
        windows.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        windows.setContentView(R.layout.dialog_single_button);

        TextView title = (TextView) windows.findViewById(R.id.msg);
        Button cancel2 = (Button) windows.findViewById(R.id.cancle);

        title.setText(message);

        // The only button passes itself to listener and then dismisses, so the callback runs while
        // the dialog is still showing.
        cancel2.setOnClickListener(new SingleButtonCallbackListener(listener, cancel2, dlg));
    }

}
