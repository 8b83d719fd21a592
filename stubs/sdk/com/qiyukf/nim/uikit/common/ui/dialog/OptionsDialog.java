// Stand-in for the chat SDK's UI kit options dialog (com.qiyukf.nim.uikit.common.ui.dialog): a
// list of actions; tapping one closes the dialog and runs it.
package com.qiyukf.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OptionsDialog extends Dialog {

    public interface OnItemClickListener {
        void onClick();
    }

    private final LinearLayout items;

    public OptionsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        setContentView(items);
    }

    public void addItem(String title, final OnItemClickListener listener) {
        TextView item = new TextView(getContext());
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick();
            }
        });
        items.addView(item);
    }
}
