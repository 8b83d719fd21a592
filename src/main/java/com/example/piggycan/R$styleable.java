/*
 * Groups int arrays with int constants named after each array plus an underscore and an attribute
 * name; each constant's value is a position in its array. In every group the constants run from 0
 * to the array length minus one, with each slot used exactly once, and every array is in ascending
 * order. In the usual Android resource pattern such an array is passed to obtainStyledAttributes,
 * and the matching constants select values from the returned TypedArray. Nothing here runs any
 * code.
 */
package com.example.piggycan;

/**
 * Every field is public static final and is read through the class name, as in
 * R$styleable.ArcProgress_arc_max.
 */
public final class R$styleable
{
  /**
   * ArcProgress has 13 entries, so its constants span 0 to 12: arc_max is 3, the fourth entry, and
   * arc_bottom_text_size is 12, the last.
   */
  public static final int[] ArcProgress = { 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061 };
  public static final int ArcProgress_arc_angle = 1;
  public static final int ArcProgress_arc_bottom_text = 11;
  public static final int ArcProgress_arc_bottom_text_size = 12;
  public static final int ArcProgress_arc_finished_color = 5;
  public static final int ArcProgress_arc_max = 3;
  public static final int ArcProgress_arc_progress = 0;
  public static final int ArcProgress_arc_stroke_width = 2;
  public static final int ArcProgress_arc_suffix_text = 8;
  public static final int ArcProgress_arc_suffix_text_padding = 10;
  public static final int ArcProgress_arc_suffix_text_size = 9;
  public static final int ArcProgress_arc_text_color = 7;
  public static final int ArcProgress_arc_text_size = 6;
  public static final int ArcProgress_arc_unfinished_color = 4;
  /**
   * Seven entries: activeColor reads slot 0 and activeType slot 6, so reordering the array would
   * make each constant pick a different entry.
   */
  public static final int[] CircleFlowIndicator = { 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005 };
  public static final int CircleFlowIndicator_activeColor = 0;
  public static final int CircleFlowIndicator_activeType = 6;
  public static final int CircleFlowIndicator_centered = 3;
  public static final int CircleFlowIndicator_fadeOut = 4;
  public static final int CircleFlowIndicator_inactiveColor = 1;
  public static final int CircleFlowIndicator_inactiveType = 5;
  public static final int CircleFlowIndicator_radius = 2;
  /**
   * Four entries, in the order border width, border color, border overlay and fill color, matching
   * constants 0 to 3.
   */
  public static final int[] CircleImageView = { 2130771977, 2130771978, 2130771979, 2130771980 };
  public static final int CircleImageView_civ_border_color = 1;
  public static final int CircleImageView_civ_border_overlay = 2;
  public static final int CircleImageView_civ_border_width = 0;
  public static final int CircleImageView_civ_fill_color = 3;
  /**
   * Six entries: dtlCollapseOffset is slot 0 and dtlCaptureTop slot 5.
   */
  public static final int[] DragTopLayout = { 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067 };
  public static final int DragTopLayout_dtlCaptureTop = 5;
  public static final int DragTopLayout_dtlCollapseOffset = 0;
  public static final int DragTopLayout_dtlDragContentView = 4;
  public static final int DragTopLayout_dtlOpen = 2;
  public static final int DragTopLayout_dtlOverDrag = 1;
  public static final int DragTopLayout_dtlTopView = 3;
  /**
   * Seven entries, with constants that carry an android_ prefix: entries is slot 0, divider 1 and
   * dividerHeight 2.
   */
  public static final int[] ListView = { 16842930, 16843049, 16843050, 16843310, 16843311, 16843458, 16843459 };
  public static final int ListView_android_divider = 1;
  public static final int ListView_android_dividerHeight = 2;
  public static final int ListView_android_entries = 0;
  public static final int ListView_android_footerDividersEnabled = 4;
  public static final int ListView_android_headerDividersEnabled = 3;
  public static final int ListView_android_overScrollFooter = 6;
  public static final int ListView_android_overScrollHeader = 5;
  /**
   * Three entries: header, headerHeight and headerVisibleHeight in slots 0, 1 and 2.
   */
  public static final int[] MyScrollView = { 2130772020, 2130772021, 2130772022 };
  public static final int MyScrollView_header = 0;
  public static final int MyScrollView_headerHeight = 1;
  public static final int MyScrollView_headerVisibleHeight = 2;
  /**
   * Eleven entries, with constants from pstsIndicatorColor at 0 to pstsTextAllCaps at 10.
   */
  public static final int[] PagerSlidingTabStrip = { 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041 };
  public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
  public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
  public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
  public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
  public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
  public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
  public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
  public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
  public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
  public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
  public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
  /**
   * A one-entry array; its only constant, ptr_rotate_ani_time, is 0.
   */
  public static final int[] PtrClassicHeader = { 2130772076 };
  public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
  /**
   * Eight entries: ptr_header is 0, ptr_content 1, and ptr_keep_header_when_refresh takes the last
   * slot, 7.
   */
  public static final int[] PtrFrameLayout = { 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075 };
  public static final int PtrFrameLayout_ptr_content = 1;
  public static final int PtrFrameLayout_ptr_duration_to_close = 4;
  public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
  public static final int PtrFrameLayout_ptr_header = 0;
  public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
  public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
  public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
  public static final int PtrFrameLayout_ptr_resistance = 2;
  /**
   * Eight entries: roundColor is slot 0, max is 5 and style takes the last slot, 7.
   */
  public static final int[] RoundProgressBar = { 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030 };
  public static final int RoundProgressBar_max = 5;
  public static final int RoundProgressBar_roundColor = 0;
  public static final int RoundProgressBar_roundProgressColor = 1;
  public static final int RoundProgressBar_roundWidth = 2;
  public static final int RoundProgressBar_style = 7;
  public static final int RoundProgressBar_textColor = 3;
  public static final int RoundProgressBar_textIsDisplayable = 6;
  public static final int RoundProgressBar_textSize = 4;
  /**
   * Five entries, with border width at 0 and shape at 4; the first four slots follow the same
   * order as in CircleImageView.
   */
  public static final int[] ShapedImageView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
  public static final int ShapedImageView_ysf_siv_border_color = 1;
  public static final int ShapedImageView_ysf_siv_border_overlay = 2;
  public static final int ShapedImageView_ysf_siv_border_width = 0;
  public static final int ShapedImageView_ysf_siv_fill_color = 3;
  public static final int ShapedImageView_ysf_siv_shape = 4;
  /**
   * Three entries, read by enabled at 0, hint at 1 and inputType at 2.
   */
  public static final int[] ShownEdittext = { 16842766, 16843088, 16843296 };
  public static final int ShownEdittext_android_enabled = 0;
  public static final int ShownEdittext_android_hint = 1;
  public static final int ShownEdittext_android_inputType = 2;
  /**
   * The largest array, with 14 entries, so its constants span 0 to 13: mode is 0 and
   * selectorDrawable is 13.
   */
  public static final int[] SlidingMenu = { 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019 };
  public static final int SlidingMenu_behindOffset = 3;
  public static final int SlidingMenu_behindScrollScale = 5;
  public static final int SlidingMenu_behindWidth = 4;
  public static final int SlidingMenu_fadeDegree = 11;
  public static final int SlidingMenu_fadeEnabled = 10;
  public static final int SlidingMenu_mode = 0;
  public static final int SlidingMenu_selectorDrawable = 13;
  public static final int SlidingMenu_selectorEnabled = 12;
  public static final int SlidingMenu_shadowDrawable = 8;
  public static final int SlidingMenu_shadowWidth = 9;
  public static final int SlidingMenu_touchModeAbove = 6;
  public static final int SlidingMenu_touchModeBehind = 7;
  public static final int SlidingMenu_viewAbove = 1;
  public static final int SlidingMenu_viewBehind = 2;
  /**
   * Four entries: title1 to title4 map to slots 0 to 3 in order.
   */
  public static final int[] SlidingPageLayout = { 2130771994, 2130771995, 2130771996, 2130771997 };
  public static final int SlidingPageLayout_title1 = 0;
  public static final int SlidingPageLayout_title2 = 1;
  public static final int SlidingPageLayout_title3 = 2;
  public static final int SlidingPageLayout_title4 = 3;
  /**
   * Four entries: hasShadow is 0 and isOpened is 3, the last.
   */
  public static final int[] SwitchView = { 2130771973, 2130771974, 2130771975, 2130771976 };
  public static final int SwitchView_hasShadow = 0;
  public static final int SwitchView_isOpened = 3;
  public static final int SwitchView_primaryColor = 1;
  public static final int SwitchView_primaryColorDark = 2;
  /**
   * Themes, ViewFlow and ViewPagerIndicator each have one entry, so each of their constants is 0.
   */
  public static final int[] Themes = { 2130772048 };
  public static final int Themes_waveViewStyle = 0;
  public static final int[] ViewFlow = { 2130771998 };
  public static final int ViewFlow_sidebuffer = 0;
  public static final int[] ViewPagerIndicator = { 2130772077 };
  public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
  /**
   * Six entries: above_wave_color is 0, wave_length 3 and wave_hz 5.
   */
  public static final int[] WaveView = { 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047 };
  public static final int WaveView_above_wave_color = 0;
  public static final int WaveView_blow_wave_color = 1;
  public static final int WaveView_progress = 2;
  public static final int WaveView_wave_height = 4;
  public static final int WaveView_wave_hz = 5;
  public static final int WaveView_wave_length = 3;
  /**
   * Eight entries with android_ constants: listSelector is 0 and smoothScrollbar 7.
   */
  public static final int[] ZrcAbsListView = { 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843051, 16843313 };
  public static final int ZrcAbsListView_android_cacheColorHint = 5;
  public static final int ZrcAbsListView_android_choiceMode = 6;
  public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
  public static final int ZrcAbsListView_android_listSelector = 0;
  public static final int ZrcAbsListView_android_scrollingCache = 3;
  public static final int ZrcAbsListView_android_smoothScrollbar = 7;
  public static final int ZrcAbsListView_android_stackFromBottom = 2;
  public static final int ZrcAbsListView_android_transcriptMode = 4;
  /**
   * Four entries: remind_icon reads slot 0 and remind_checked slot 3.
   */
  public static final int[] care_remind_item_attr = { 2130771988, 2130771989, 2130771990, 2130771991 };
  public static final int care_remind_item_attr_remind_checked = 3;
  public static final int care_remind_item_attr_remind_icon = 0;
  public static final int care_remind_item_attr_remind_time = 2;
  public static final int care_remind_item_attr_remind_title = 1;
  /**
   * One entry, read by checkbox_attr_checked at 0.
   */
  public static final int[] checkbox_attr = { 2130771981 };
  public static final int checkbox_attr_checked = 0;
  /**
   * Two entries: relative is slot 0 and pic slot 1.
   */
  public static final int[] image_wid_hei = { 2130771992, 2130771993 };
  public static final int image_wid_hei_pic = 1;
  public static final int image_wid_hei_relative = 0;
  /**
   * Six entries: icon is 0, title 1, titleSize 2, paddingTop 3, titleColor 4 and summary 5.
   */
  public static final int[] main_item_attr = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
  public static final int main_item_attr_icon = 0;
  public static final int main_item_attr_paddingTop = 3;
  public static final int main_item_attr_summary = 5;
  public static final int main_item_attr_title = 1;
  public static final int main_item_attr_titleColor = 4;
  public static final int main_item_attr_titleSize = 2;
}
