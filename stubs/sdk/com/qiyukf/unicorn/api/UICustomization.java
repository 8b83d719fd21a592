// Stand-in for the chat SDK's look settings (com.qiyukf.unicorn.api): the fields the first commit's
// chat UI files read.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public int msgRichTextItemBackgroundLeft;
    public int msgRichTextItemBackgroundRight;
    public int msgListViewDividerHeight;
    public String leftAvatar;
    public String rightAvatar;
}
