/*
 * Gives each color resource of the app a fixed integer identifier, declared as public static final
 * int constants with one field per resource name. Code elsewhere hands one of these numbers to the
 * Android resource system, which looks up the color or color list registered under that identifier
 * in the packaged resource table. The int is a lookup key, not an ARGB color value. There are no
 * methods, no mutable state and no call order to respect. The only coupling is numeric: each value
 * here has to agree with the resource table packaged with it, or a lookup reaches the wrong
 * resource or none at all.
 */
package com.example.piggycan;

/**
 * Declared final, so it cannot be subclassed. With no explicit constructor the compiler still adds
 * a public no-argument one, but an instance would carry nothing because every member is static.
 * Each field is a constant variable initialised from a literal, so javac copies its value into
 * every class that reads it. A changed number here therefore reaches those classes only when they
 * are recompiled. The same property lets these fields serve as case labels in a switch.
 */
public final class R$color {
        /**
         * Declaration order follows the names, not the values. acc_bb_green is 0x7f0601ae while
         * acc_bb_ok on the next line is one lower at 0x7f0601ad, so the position of a field says
         * nothing about its number or its neighbours' numbers.
         */
        public static final int acc_bb_green=0x7f0601ae;
        public static final int acc_bb_ok=0x7f0601ad;
        /**
         * Every value in this class has the high half 0x7f06 and differs only in the low 16 bits,
         * which run from 0x0000 to 0x021e. An identifier that is not in the packaged table cannot
         * be resolved. The Resources color getters report that by throwing
         * Resources.NotFoundException rather than returning a default color.
         */
        public static final int acc_bb_tx=0x7f0601ac;
        public static final int acc_bg=0x7f0601af;
        public static final int acc_bgs=0x7f0601b0;
        public static final int acc_book_tx=0x7f0601b8;
        /**
         * acc_type_1 through acc_type_4 hold the consecutive values 0x7f0601b2 to 0x7f0601b5, so
         * acc_type_1 + 3 equals acc_type_4 as the numbers stand. Nothing in this class keeps that
         * adjacency. Code that needs the four in order therefore stays correct by listing the
         * constants by name rather than adding an offset to the first.
         */
        public static final int acc_type_1=0x7f0601b2;
        public static final int acc_type_2=0x7f0601b3;
        public static final int acc_type_3=0x7f0601b4;
        public static final int acc_type_4=0x7f0601b5;
        /**
         * acc_yusuan (0x7f0601b6) and acc_yusuanbg (0x7f0601b7) are separate identifiers. A suffix
         * only changes the name, and which color each one resolves to is decided solely by its own
         * resource definition.
         */
        public static final int acc_yusuan=0x7f0601b6;
        public static final int acc_yusuanbg=0x7f0601b7;
        public static final int acc_zsq_bg=0x7f0601a6;
        public static final int acc_zsq_ok=0x7f0601a8;
        public static final int acc_zsq_tex=0x7f0601a7;
        public static final int add_category_bg=0x7f06006c;
        /**
         * Many names below match common web color names, but a name does not fix a color.
         * aliceblue resolves to whatever its resource defines, so callers that need an exact color
         * must read the resolved value rather than assume one from the field name.
         */
        public static final int aliceblue=0x7f06011c;
        public static final int alpha_white=0x7f060039;
        public static final int antiquewhite=0x7f060113;
        public static final int app_gray_bg=0x7f06007b;
        public static final int aqua=0x7f060170;
        public static final int aquamarine=0x7f060151;
        public static final int azure=0x7f06011a;
        public static final int back_color=0x7f060063;
        public static final int background_gray=0x7f0600de;
        public static final int background_tab_pressed=0x7f0601aa;
        public static final int background_window=0x7f0601a9;
        public static final int base_top=0x7f06018f;
        public static final int begintime=0x7f0600f1;
        public static final int beige=0x7f060118;
        public static final int bisque=0x7f060101;
        /**
         * Resolution happens at run time against the current configuration. One constant such as
         * black can therefore yield different colors when its resource has alternative
         * definitions, for example under a night-mode qualifier, while the int passed in never
         * changes.
         */
        public static final int black=0x7f060030;
        public static final int black_partial_white=0x7f0600d2;
        public static final int blanchedalmond=0x7f0600ff;
        public static final int blue=0x7f060040;
        public static final int blue_color=0x7f06005e;
        public static final int blues=0x7f060034;
        public static final int blueviolet=0x7f06014b;
        public static final int brown=0x7f060140;
        public static final int burlywood=0x7f060124;
        public static final int button_green=0x7f06004b;
        public static final int button_yellow=0x7f06004c;
        public static final int buttons_view_bk=0x7f060025;
        public static final int buy_color=0x7f0600ef;
        public static final int buy_order_downs=0x7f060073;
        public static final int buy_order_ups=0x7f060072;
        public static final int cadetblue=0x7f06015f;
        public static final int cal_red=0x7f060201;
        public static final int cambridge_blue=0x7f0600ce;
        public static final int cao_jiuhong=0x7f0600e3;
        public static final int cao_lv=0x7f0600e2;
        public static final int cao_yellow=0x7f0600e4;
        public static final int cart_bottm=0x7f060181;
        public static final int cart_total=0x7f060182;
        public static final int cart_zhifu=0x7f060193;
        /**
         * chart_line_color1 through chart_line_color4 occupy 0x7f060056 to 0x7f060059 in suffix
         * order. The digit and the value rise together here, but that comes from the current
         * numbering and is not a rule this class enforces.
         */
        public static final int chart_line_color1=0x7f060056;
        public static final int chart_line_color2=0x7f060057;
        public static final int chart_line_color3=0x7f060058;
        public static final int chart_line_color4=0x7f060059;
        public static final int chartreuse=0x7f060152;
        public static final int chocolate=0x7f06012f;
        public static final int classification_text_down=0x7f060065;
        public static final int classification_text_up=0x7f060066;
        public static final int code_bg=0x7f0601d7;
        public static final int code_new=0x7f0601ee;
        /**
         * color_a to color_g run from 0x7f060081 to 0x7f060087, seven adjacent identifiers in
         * letter order. As with the other runs, reaching one of them by adding a letter offset to
         * color_a depends on numbering that this class does not guarantee.
         */
        public static final int color_a=0x7f060081;
        public static final int color_b=0x7f060082;
        public static final int color_c=0x7f060083;
        public static final int color_d=0x7f060084;
        public static final int color_e=0x7f060085;
        public static final int color_f=0x7f060086;
        public static final int color_g=0x7f060087;
        public static final int common_bg=0x7f0600cd;
        public static final int common_red=0x7f0600d4;
        public static final int consultphysic_search_bg=0x7f06006f;
        public static final int content_bk=0x7f060026;
        public static final int coral=0x7f060109;
        public static final int cornflowerblue=0x7f06015e;
        public static final int cornsilk=0x7f0600fb;
        public static final int crimson=0x7f060127;
        public static final int cyan=0x7f060171;
        public static final int dark=0x7f06002e;
        public static final int dark_black=0x7f060031;
        public static final int darkblue=0x7f06017b;
        public static final int darkcyan=0x7f060177;
        public static final int darkgoldenrod=0x7f060137;
        public static final int darkgray=0x7f06013e;
        /**
         * darkgray (0x7f06013e) and darkgrays (0x7f06013f) differ by one letter and one unit of
         * value. Picking either one selects a different resource, even if both resolve to the same
         * color, so a slip between them compiles and quietly changes which definition is used.
         */
        public static final int darkgrays=0x7f06013f;
        public static final int darkgreen=0x7f060179;
        public static final int darkkhaki=0x7f060134;
        public static final int darkmagenta=0x7f060149;
        public static final int darkolivegreen=0x7f060160;
        public static final int darkorange=0x7f060108;
        public static final int darkorchid=0x7f060142;
        public static final int darkred=0x7f06014a;
        public static final int darksalmon=0x7f060121;
        public static final int darkseagreen=0x7f060147;
        public static final int darkslateblue=0x7f060163;
        /**
         * The gray and grey spellings are separate fields. darkslategray is 0x7f060169 and
         * darkslategrey is 0x7f06016a, and a lookup never treats one spelling as an alias for the
         * other.
         */
        public static final int darkslategray=0x7f060169;
        public static final int darkslategrey=0x7f06016a;
        public static final int darkturquoise=0x7f060175;
        public static final int darkviolet=0x7f060144;
        /**
         * The dct_ fields fall in one span, 0x7f060092 to 0x7f06009c, but their name order does
         * not follow their values. dct_show_bg holds the smallest, 0x7f060092, even though it is
         * declared near the end of the group.
         */
        public static final int dct_bmi_bg_default=0x7f060096;
        public static final int dct_bmi_bg_number=0x7f060095;
        public static final int dct_fp_bg=0x7f06009a;
        public static final int dct_kg_bg=0x7f060094;
        public static final int dct_pp_bg=0x7f060099;
        public static final int dct_ps_bg=0x7f060097;
        public static final int dct_show_bg=0x7f060092;
        public static final int dct_show_text=0x7f060093;
        public static final int dct_whole_bg=0x7f06009c;
        public static final int dct_zc_bg=0x7f060098;
        public static final int dct_zf_bg=0x7f06009b;
        public static final int deeppink=0x7f06010d;
        public static final int deepskyblue=0x7f060176;
        public static final int default_bg=0x7f0600df;
        /**
         * default_tabpage_indicator_selected_color and its unselected partner sit near the top of
         * the block at 0x7f060218 and 0x7f060219, far from default_bg at 0x7f0600df. A shared
         * prefix does not group values.
         */
        public static final int default_tabpage_indicator_selected_color=0x7f060218;
        public static final int default_tabpage_indicator_unselected_color=0x7f060219;
        public static final int default_yellow=0x7f0600e0;
        public static final int diaoyan_all=0x7f060183;
        public static final int dimgray=0x7f06015b;
        public static final int dimgrey=0x7f06015c;
        public static final int dodgerblue=0x7f06016e;
        public static final int drawer_line=0x7f06003e;
        public static final int drug_color=0x7f06005b;
        public static final int dzc_item_bg=0x7f06009f;
        public static final int dzt_more_util_color=0x7f06009d;
        public static final int eat_drink_color=0x7f06005d;
        public static final int eht_hzlist_bg_colore=0x7f0600c5;
        public static final int eht_line_color=0x7f0600c4;
        public static final int ejk_block_content_color=0x7f0600c8;
        public static final int ejk_block_deep_color=0x7f0600c6;
        public static final int ejk_block_light_color=0x7f0600c7;
        public static final int ejk_block_select=0x7f0600c3;
        public static final int ejk_block_title_color=0x7f0600c1;
        public static final int ejk_block_unselect=0x7f0600c2;
        public static final int ejk_detail_content_color=0x7f0600c9;
        public static final int ejk_layout_bg=0x7f060047;
        public static final int exc=0x7f0600da;
        public static final int exit_btn_normal=0x7f060074;
        public static final int exit_btn_pressed=0x7f060075;
        public static final int fast=0x7f0600d8;
        public static final int fetalheart_bg_light_blue=0x7f060069;
        public static final int fetalheart_bg_light_gray_name=0x7f06006a;
        public static final int fetalheart_bg_light_green=0x7f060068;
        public static final int fetalheart_bg_light_red=0x7f060067;
        /**
         * Field names keep the exact case of the resource names, so this one has an upper-case P.
         * Java names are case-sensitive, so a reference spelt fetalheart_record_progress_color
         * fails to compile.
         */
        public static final int fetalheart_record_Progress_color=0x7f06006b;
        public static final int firebrick=0x7f060138;
        public static final int floralwhite=0x7f0600f9;
        public static final int forestgreen=0x7f06016c;
        public static final int fuchsia=0x7f06010e;
        public static final int fx_title_bg=0x7f060209;
        public static final int gainsboro=0x7f060126;
        public static final int ghostwhite=0x7f060115;
        public static final int gold=0x7f0600d0;
        public static final int goldenrod=0x7f060129;
        /**
         * gray is 0x7f0600cf and grey is 0x7f06002b, two distinct identifiers. The same holds for
         * lightgray and lightgrey, slategray and slategrey, and dimgray and dimgrey: each spelling
         * is its own resource.
         */
        public static final int gray=0x7f0600cf;
        public static final int gray_disable=0x7f06009e;
        public static final int gray_line=0x7f060036;
        public static final int gray_lines=0x7f060037;
        public static final int gray_qian=0x7f060038;
        public static final int gray_text=0x7f060062;
        public static final int gray_transparent=0x7f060080;
        public static final int green=0x7f06003a;
        public static final int green_btn=0x7f060035;
        public static final int greenyellow=0x7f06013c;
        public static final int grey=0x7f06002b;
        public static final int grid_text_color=0x7f0600bc;
        public static final int grid_top=0x7f0600bb;
        public static final int head_bg=0x7f0600b8;
        public static final int healthfiles_btn_bg=0x7f060070;
        public static final int here=0x7f060053;
        public static final int history_date_bg_green=0x7f0600d7;
        public static final int history_tab_green=0x7f0600d6;
        public static final int hl_y=0x7f06020f;
        public static final int home_barone=0x7f06019d;
        public static final int home_barthree=0x7f06019f;
        public static final int home_bartwo=0x7f06019e;
        public static final int home_bg=0x7f0601a0;
        public static final int home_bottom_textcolor=0x7f0600eb;
        public static final int home_geduan=0x7f06019a;
        public static final int home_hui=0x7f060197;
        public static final int home_jh=0x7f060196;
        public static final int home_menu_mine_top=0x7f0601dd;
        public static final int home_menu_round=0x7f0601df;
        public static final int home_menu_sel=0x7f0601de;
        public static final int home_menu_xs=0x7f0601dc;
        public static final int home_prog_lv=0x7f0601e0;
        public static final int home_qhui=0x7f060198;
        public static final int home_qlan=0x7f06019c;
        public static final int home_qqhui=0x7f060199;
        public static final int home_textcolor=0x7f0600ec;
        public static final int honeydew=0x7f06011b;
        public static final int hotpink=0x7f06010a;
        public static final int huise=0x7f0600f2;
        public static final int hy_split_color=0x7f0600cb;
        public static final int indianred=0x7f060131;
        public static final int indigo=0x7f060161;
        public static final int interference=0x7f0600db;
        public static final int invest_bg=0x7f06019b;
        public static final int item_gray=0x7f0600a2;
        public static final int item_green=0x7f0600a1;
        public static final int item_red=0x7f0600a0;
        public static final int item_yellow=0x7f06004d;
        public static final int ivory=0x7f0600f6;
        public static final int jkpg_color=0x7f0600af;
        public static final int join_friends=0x7f0601d6;
        public static final int jpq_ps_select=0x7f060180;
        public static final int kc_detail_normal=0x7f0600f0;
        public static final int khaki=0x7f06011d;
        public static final int laboratory_report_bg=0x7f06007a;
        public static final int lavender=0x7f060122;
        public static final int lavenderblush=0x7f0600fd;
        public static final int lawngreen=0x7f060153;
        public static final int layout_bg=0x7f060046;
        public static final int lazy_value_textColor=0x7f0600ca;
        public static final int lazyfitnessrecord_listitem_spliteline=0x7f060079;
        public static final int lazyfitnessrecord_main_bg=0x7f060076;
        public static final int lazyfitnessrecord_spliteline=0x7f060078;
        public static final int lazyfitnessrecord_tip_bg=0x7f060077;
        public static final int left_menu_setting=0x7f0600f5;
        public static final int left_menu_txt=0x7f0600f3;
        public static final int left_menu_txtnormal=0x7f0600f4;
        public static final int lemonchiffon=0x7f0600fa;
        public static final int licai_bg=0x7f06002f;
        public static final int light_green=0x7f06005f;
        public static final int light_grey=0x7f06002c;
        public static final int light_text_green=0x7f060061;
        public static final int lightblue=0x7f06013d;
        public static final int lightcoral=0x7f06011e;
        public static final int lightcyan=0x7f060123;
        public static final int lightgoldenrodyellow=0x7f060111;
        public static final int lightgray=0x7f06012c;
        public static final int lightgreen=0x7f060146;
        public static final int lightgrey=0x7f06012d;
        /**
         * lightgrey_color (0x7f060043) is a different resource from lightgrey (0x7f06012d).
         * Appending _color creates a new name and a new identifier, not a variant of the same
         * entry.
         */
        public static final int lightgrey_color=0x7f060043;
        public static final int lightpink=0x7f060106;
        public static final int lightsalmon=0x7f060107;
        public static final int lightseagreen=0x7f06016d;
        public static final int lightskyblue=0x7f06014c;
        public static final int lightslategray=0x7f060155;
        public static final int lightslategrey=0x7f060156;
        public static final int lightsteelblue=0x7f06013a;
        public static final int lightyellow=0x7f0600f7;
        public static final int lime=0x7f060173;
        public static final int limegreen=0x7f060168;
        public static final int line=0x7f060055;
        public static final int linen=0x7f060112;
        public static final int list_divider=0x7f06002d;
        public static final int login_hint=0x7f0600dc;
        public static final int lryd_color=0x7f0600b2;
        public static final int magenta=0x7f06010f;
        public static final int main_jsq_ls=0x7f0601cc;
        public static final int main_tab_normal=0x7f06007f;
        public static final int main_tab_selected=0x7f06007d;
        public static final int main_tab_selectedfont=0x7f06007e;
        public static final int main_text_color=0x7f06005a;
        public static final int mainscreen_bg=0x7f06002a;
        public static final int makepoint_button_normal=0x7f0600c0;
        public static final int makepoint_button_selected=0x7f0600bf;
        public static final int maroon=0x7f060150;
        public static final int mediumaquamarine=0x7f06015d;
        public static final int mediumblue=0x7f06017a;
        public static final int mediumorchid=0x7f060136;
        public static final int mediumpurple=0x7f060145;
        public static final int mediumseagreen=0x7f060167;
        public static final int mediumslateblue=0x7f060154;
        public static final int mediumspringgreen=0x7f060174;
        public static final int mediumturquoise=0x7f060162;
        public static final int mediumvioletred=0x7f060132;
        public static final int message_blue=0x7f060192;
        public static final int message_yellow=0x7f060191;
        public static final int midnightblue=0x7f06016f;
        public static final int mine_black=0x7f060203;
        public static final int mine_cztxbg=0x7f0601f0;
        public static final int mine_fxpyq=0x7f0601f6;
        public static final int mine_gywm_bg=0x7f0601f9;
        public static final int mine_hdjl_h=0x7f0601fa;
        public static final int mine_hdjl_h2=0x7f0601fb;
        public static final int mine_hdjl_hs=0x7f06020d;
        public static final int mine_hkrllv=0x7f0601f1;
        public static final int mine_hw=0x7f06020b;
        public static final int mine_hw_line=0x7f06020c;
        public static final int mine_pz_lan=0x7f0601fd;
        public static final int mine_recharge_bg=0x7f0601fc;
        public static final int mine_tx_red=0x7f0601fe;
        public static final int mine_tzjv_h=0x7f0601f7;
        public static final int mine_tzjv_red=0x7f0601f8;
        public static final int mine_yellow=0x7f060202;
        public static final int mine_zhzlbg=0x7f0601f2;
        public static final int mine_zhzlctx=0x7f0601f4;
        public static final int mine_zhzlredtx=0x7f0601f5;
        public static final int mine_zhzltx=0x7f0601f3;
        public static final int mintcream=0x7f060116;
        public static final int mistyrose=0x7f060100;
        public static final int moccasin=0x7f060102;
        public static final int momo_color=0x7f0600e1;
        /**
         * money_dtone and money_dtones, like darkgray and darkgrays, differ only by a trailing s
         * and by one in value: 0x7f0601e4 against 0x7f0601e5.
         */
        public static final int money_dtone=0x7f0601e4;
        public static final int money_dtones=0x7f0601e5;
        public static final int money_hs=0x7f0601e7;
        public static final int money_line=0x7f0601e6;
        public static final int money_linetwo=0x7f0601ff;
        public static final int money_pgcs=0x7f0601e1;
        public static final int money_pghs=0x7f0601e2;
        public static final int money_pghstwo=0x7f0601e3;
        public static final int money_red=0x7f0601e8;
        public static final int money_sharered=0x7f06020a;
        public static final int more=0x7f0600ed;
        public static final int navajowhite=0x7f060103;
        public static final int navy=0x7f06017c;
        public static final int new_main_hui=0x7f0601bb;
        public static final int new_main_nhsy=0x7f0601b9;
        public static final int new_main_yellow=0x7f0601ba;
        public static final int new_register_success=0x7f0600dd;
        public static final int new_register_xy=0x7f0601eb;
        public static final int newmain_add_bottom=0x7f0601cf;
        public static final int newmain_bg=0x7f0601cd;
        /**
         * newmain_bgtwo is 0x7f060204 while newmain_bg is 0x7f0601cd. The newmain_ fields ending
         * in two or three (bgtwo, linetwo, redtwo, lantwo, linethree) all lie in 0x7f060204 to
         * 0x7f060208, away from their base names.
         */
        public static final int newmain_bgtwo=0x7f060204;
        public static final int newmain_djs_red=0x7f0601d1;
        public static final int newmain_lan=0x7f0601d3;
        public static final int newmain_lantwo=0x7f060207;
        public static final int newmain_line=0x7f0601d0;
        public static final int newmain_linethree=0x7f060208;
        public static final int newmain_linetwo=0x7f060205;
        public static final int newmain_r=0x7f06020e;
        public static final int newmain_red=0x7f0601d4;
        public static final int newmain_redtwo=0x7f060206;
        public static final int newmain_tv=0x7f0601ce;
        public static final int neworange=0x7f0600d5;
        public static final int normal=0x7f0600d9;
        public static final int not_here=0x7f060054;
        public static final int oldlace=0x7f060110;
        public static final int olive=0x7f06014e;
        public static final int olivedrab=0x7f060159;
        public static final int orange=0x7f06003f;
        public static final int orangered=0x7f06010c;
        public static final int oranges=0x7f060033;
        public static final int orchid=0x7f06012a;
        public static final int order_btn_ups=0x7f060071;
        public static final int ox_bg_color=0x7f06008d;
        public static final int ox_bottom_bg=0x7f06008b;
        public static final int ox_bottomn_line=0x7f06008c;
        public static final int ox_light1_green=0x7f0600b6;
        public static final int ox_light_green=0x7f0600b5;
        public static final int ox_main_data_bgcolor=0x7f06008a;
        public static final int ox_main_title_bgcolor=0x7f060089;
        public static final int ox_main_title_textcolor=0x7f060088;
        public static final int pageablelistview_line=0x7f0600cc;
        public static final int palegoldenrod=0x7f06011f;
        public static final int palegreen=0x7f060143;
        public static final int paleturquoise=0x7f06013b;
        public static final int palevioletred=0x7f060128;
        public static final int papayawhip=0x7f0600fe;
        public static final int partial_white=0x7f0600d3;
        public static final int peachpuff=0x7f060104;
        public static final int peru=0x7f060130;
        public static final int photobg=0x7f060028;
        public static final int pink=0x7f060105;
        public static final int play_count=0x7f0600ee;
        public static final int plum=0x7f060125;
        public static final int pop_view=0x7f0601d8;
        public static final int possible_result_points=0x7f0600ea;
        public static final int powderblue=0x7f060139;
        public static final int purple=0x7f06014f;
        public static final int qs=0x7f06006d;
        public static final int qs_gray=0x7f06006e;
        /**
         * random_color_0 to random_color_9 take the ten consecutive values 0x7f0600a3 to
         * 0x7f0600ac in suffix order. So random_color_0 + 7 gives 0x7f0600aa, which is
         * random_color_7. Picking one by index through an array of the ten constants gives the
         * same result and stays correct if the numbers stop being adjacent.
         */
        public static final int random_color_0=0x7f0600a3;
        public static final int random_color_1=0x7f0600a4;
        public static final int random_color_2=0x7f0600a5;
        public static final int random_color_3=0x7f0600a6;
        public static final int random_color_4=0x7f0600a7;
        public static final int random_color_5=0x7f0600a8;
        public static final int random_color_6=0x7f0600a9;
        public static final int random_color_7=0x7f0600aa;
        public static final int random_color_8=0x7f0600ab;
        public static final int random_color_9=0x7f0600ac;
        /**
         * Whether an identifier names one color or a state list that varies with view state is set
         * by its resource definition and cannot be seen from the int. For a state-list resource,
         * the getters returning ColorStateList give the color for each state, while a single-color
         * getter returns only the list's default color.
         */
        public static final int rb_text_selector=0x7f06021a;
        public static final int recharge_bank=0x7f060027;
        public static final int record_list_header_bgcolor=0x7f06008e;
        public static final int record_list_item_contentcolor=0x7f060090;
        public static final int record_list_item_timecolor=0x7f06008f;
        /**
         * red (0x7f06003b) sits in one adjacent run with green (0x7f06003a), yellow (0x7f06003c)
         * and transparent (0x7f06003d), even though the name sort spreads these four across the
         * class.
         */
        public static final int red=0x7f06003b;
        public static final int reg_lan=0x7f060195;
        public static final int register_bg=0x7f0601b1;
        public static final int register_gray=0x7f0601ab;
        public static final int register_top_bg=0x7f0601ed;
        public static final int register_xy=0x7f0601ec;
        public static final int remaind_clock_norecord_color=0x7f0600b7;
        public static final int report_detail_bg=0x7f06004f;
        public static final int report_detail_text_color=0x7f060050;
        public static final int result_view=0x7f0600e9;
        public static final int rosybrown=0x7f060135;
        public static final int royalblue=0x7f060165;
        public static final int saddlebrown=0x7f060148;
        public static final int salmon=0x7f060114;
        public static final int sandybrown=0x7f060119;
        /**
         * seaShell sorts before seagreen because upper-case S has a lower character code than
         * lower-case g, so the ordering is a plain case-sensitive sort by name. References to its
         * value, 0x7f0600fc, must keep the capital S.
         */
        public static final int seaShell=0x7f0600fc;
        public static final int seagreen=0x7f06016b;
        public static final int select=0x7f0600d1;
        public static final int setting_bg_color=0x7f06007c;
        public static final int share_bg=0x7f060200;
        public static final int shenmeke=0x7f0600ba;
        public static final int sienna=0x7f060141;
        public static final int silver=0x7f060133;
        public static final int skyblue=0x7f06014d;
        public static final int slateblue=0x7f06015a;
        public static final int slategray=0x7f060157;
        public static final int slategrey=0x7f060158;
        public static final int sleep_bg_color=0x7f06005c;
        public static final int slider_bar_bg=0x7f06004a;
        public static final int snow=0x7f0600f8;
        public static final int springgreen=0x7f060172;
        public static final int steelblue=0x7f060164;
        public static final int style_divider_color=0x7f06017f;
        public static final int style_red=0x7f06017e;
        public static final int subpatient_init_color=0x7f0600be;
        public static final int subpatient_title_color=0x7f0600bd;
        public static final int tan=0x7f06012e;
        public static final int teal=0x7f060178;
        public static final int text_7d=0x7f060051;
        public static final int text_bg_a=0x7f060091;
        public static final int text_color=0x7f060049;
        public static final int text_dark=0x7f060042;
        public static final int text_green=0x7f060041;
        public static final int text_grey=0x7f060044;
        public static final int text_red=0x7f06004e;
        public static final int text_unchecked=0x7f060048;
        public static final int text_yellow=0x7f060045;
        public static final int thistle=0x7f06012b;
        public static final int title_bg_green=0x7f060064;
        public static final int title_color=0x7f060060;
        public static final int title_sparate=0x7f060052;
        public static final int tomato=0x7f06010b;
        public static final int touming=0x7f0600b9;
        public static final int touzi_fanxian=0x7f060194;
        public static final int touzi_zc=0x7f0601a5;
        public static final int trans=0x7f0600e5;
        public static final int translucent=0x7f060029;
        public static final int transparent=0x7f06003d;
        /**
         * transparent2 is 0x7f06017d while transparent is 0x7f06003d, so a numeric suffix does not
         * place a field next to its base name in value. trans, translucent and transparent are
         * likewise three distinct resources.
         */
        public static final int transparent2=0x7f06017d;
        public static final int trrecord_red=0x7f0601d5;
        public static final int turquoise=0x7f060166;
        public static final int txjh_color=0x7f0600b1;
        public static final int tzjc_color=0x7f0600ae;
        /**
         * ui_acc_lstwo is listed before ui_acc_type1 to ui_acc_type7 by name, yet its value
         * 0x7f0601cb comes right after theirs, 0x7f0601c4 to 0x7f0601ca. Here too declaration
         * order and numeric order diverge.
         */
        public static final int ui_acc_lstwo=0x7f0601cb;
        public static final int ui_acc_type1=0x7f0601c4;
        public static final int ui_acc_type2=0x7f0601c5;
        public static final int ui_acc_type3=0x7f0601c6;
        public static final int ui_acc_type4=0x7f0601c7;
        public static final int ui_acc_type5=0x7f0601c8;
        public static final int ui_acc_type6=0x7f0601c9;
        public static final int ui_acc_type7=0x7f0601ca;
        public static final int ui_bg_share=0x7f0601bf;
        public static final int ui_black=0x7f0601bc;
        public static final int ui_lv=0x7f0601be;
        public static final int ui_red=0x7f0601bd;
        public static final int ui_tv_hui=0x7f0601c0;
        public static final int ui_tv_huit=0x7f0601c1;
        public static final int ui_tv_ls=0x7f0601c2;
        public static final int ui_tv_red=0x7f0601c3;
        public static final int userinfo_bg=0x7f0601ef;
        public static final int userinfo_line=0x7f0601e9;
        public static final int userinfo_linetwo=0x7f0601ea;
        public static final int userinfo_status=0x7f0601d2;
        public static final int viewfinder_frame=0x7f0600e6;
        public static final int viewfinder_laser=0x7f0600e7;
        public static final int viewfinder_mask=0x7f0600e8;
        public static final int violet=0x7f060120;
        /**
         * The vpi__ fields contain a double underscore, which is simply part of each name, so a
         * reference written with a single underscore fails to compile. Their values, 0x7f060210 to
         * 0x7f060217 plus vpi__dark_theme at 0x7f06021b, are among the highest in the class.
         */
        public static final int vpi__background_holo_dark=0x7f060210;
        public static final int vpi__background_holo_light=0x7f060211;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060214;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f060215;
        public static final int vpi__bright_foreground_holo_dark=0x7f060212;
        public static final int vpi__bright_foreground_holo_light=0x7f060213;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f060216;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f060217;
        public static final int vpi__dark_theme=0x7f06021b;
        public static final int wd_hs=0x7f0601db;
        public static final int wd_hui=0x7f0601d9;
        public static final int wd_huit=0x7f0601da;
        /**
         * white is 0x7f060032, between dark_black at 0x7f060031 and oranges at 0x7f060033.
         * Neighbouring values need not have related names, just as related names need not have
         * neighbouring values.
         */
        public static final int white=0x7f060032;
        public static final int whitesmoke=0x7f060117;
        public static final int work_bottom=0x7f06018c;
        public static final int work_line=0x7f06018d;
        public static final int work_text_col=0x7f06018e;
        public static final int xyj_color_gree=0x7f0600b3;
        public static final int xyj_color_red=0x7f0600b4;
        public static final int yc_pl_bottom=0x7f060190;
        public static final int yellow=0x7f06003c;
        public static final int yht_color=0x7f0600ad;
        public static final int yp_bq_ba=0x7f06018b;
        public static final int yp_bq_five=0x7f060188;
        public static final int yp_bq_four=0x7f060187;
        public static final int yp_bq_one=0x7f060184;
        public static final int yp_bq_qi=0x7f06018a;
        public static final int yp_bq_six=0x7f060189;
        public static final int yp_bq_three=0x7f060186;
        public static final int yp_bq_two=0x7f060185;
        /**
         * The ysf_ fields hold the lowest values, from 0x7f060000 for ysf_gray_d9d9d9 up to
         * 0x7f060024 for ysf_theme_color_disabled. Three are exceptions:
         * ysf_button_color_state_list at 0x7f06021c and the two title-bar selectors at 0x7f06021d
         * and 0x7f06021e, the largest value in the class.
         */
        public static final int ysf_black_222222=0x7f060007;
        public static final int ysf_black_333333=0x7f060008;
        public static final int ysf_black_b3000000=0x7f060005;
        public static final int ysf_black_b3000000_disabled=0x7f060006;
        public static final int ysf_blue_62a8ea=0x7f060010;
        public static final int ysf_button_color_state_list=0x7f06021c;
        public static final int ysf_edit_text_border_default=0x7f060017;
        public static final int ysf_evaluation_result_text=0x7f060021;
        public static final int ysf_evaluation_text_dark=0x7f06001d;
        public static final int ysf_evaluation_text_dark_disabled=0x7f06001e;
        public static final int ysf_evaluation_text_light=0x7f06001f;
        public static final int ysf_evaluation_text_light_disabled=0x7f060020;
        public static final int ysf_gray_555555=0x7f060009;
        public static final int ysf_gray_999999=0x7f06000b;
        public static final int ysf_gray_b3b3b3=0x7f060003;
        public static final int ysf_gray_c5c4c4=0x7f060001;
        public static final int ysf_gray_cbd0d8=0x7f06000c;
        /**
         * The low 16 bits of this value are zero, but the identifier is the whole int, 0x7f060000,
         * which is nonzero and resolves like any other. Android treats only a value of 0 as a
         * whole as the null resource.
         */
        public static final int ysf_gray_d9d9d9=0x7f060000;
        public static final int ysf_gray_eaeaea=0x7f06000d;
        public static final int ysf_gray_f8f8f8=0x7f060002;
        public static final int ysf_grey_666666=0x7f06000a;
        public static final int ysf_input_panel_text_757572=0x7f060015;
        public static final int ysf_message_default_bg=0x7f060012;
        public static final int ysf_notification_bg=0x7f060019;
        public static final int ysf_notification_text=0x7f060018;
        public static final int ysf_picker_unselected_color=0x7f06001b;
        public static final int ysf_play_audio_mode_background=0x7f06001c;
        public static final int ysf_recording_background_color=0x7f06001a;
        public static final int ysf_red_9d3b39=0x7f060004;
        public static final int ysf_text_link_color_blue=0x7f060016;
        /**
         * ysf_theme_color_disabled, ysf_theme_color_normal and ysf_theme_color_pressed are
         * declared in that order by the name sort. Their values run the other way round for the
         * first: normal is 0x7f060022, pressed 0x7f060023 and disabled 0x7f060024.
         */
        public static final int ysf_theme_color_disabled=0x7f060024;
        public static final int ysf_theme_color_normal=0x7f060022;
        public static final int ysf_theme_color_pressed=0x7f060023;
        public static final int ysf_tips_background_fff9e2=0x7f060013;
        public static final int ysf_tips_text_c08722=0x7f060014;
        public static final int ysf_title_bar_text_color_dark_selector=0x7f06021d;
        public static final int ysf_title_bar_text_color_light_selector=0x7f06021e;
        public static final int ysf_title_bar_title_color=0x7f060011;
        public static final int ysf_translucent_30=0x7f06000f;
        public static final int ysf_translucent_black=0x7f06000e;
        public static final int zmy_color=0x7f0600b0;
        /**
         * zq_green 0x7f0601a1, zq_red 0x7f0601a2, zq_blue 0x7f0601a3 and zq_dojjsb 0x7f0601a4 form
         * one run of four, declared in the order blue, dojjsb, green, red. The last field of the
         * class therefore holds neither the highest value in its run nor in the class.
         */
        public static final int zq_blue=0x7f0601a3;
        public static final int zq_dojjsb=0x7f0601a4;
        public static final int zq_green=0x7f0601a1;
        public static final int zq_red=0x7f0601a2;
    }
