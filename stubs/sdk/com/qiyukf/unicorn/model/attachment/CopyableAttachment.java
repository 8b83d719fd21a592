// Stand-in for the chat SDK's copyable attachment (com.qiyukf.unicorn.model.attachment): one whose
// text the "copy" option copies.
package com.qiyukf.unicorn.model.attachment;

import android.content.Context;

public interface CopyableAttachment {

    String getCopyText(Context context);
}
