package com.dd.library_umeng;

public final class R {

	public static final class anim {
		public static final int umeng_socialize_fade_in=0x7f05002a;
		public static final int umeng_socialize_fade_out=0x7f05002b;
		public static final int umeng_socialize_shareboard_animation_in=0x7f05002c;
		public static final int umeng_socialize_shareboard_animation_out=0x7f05002d;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f05002e;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f05002f;
	}

	public static final class color {
		public static final int umeng_socialize_color_group=0x7f0c011f;
		public static final int umeng_socialize_comments_bg=0x7f0c0120;
		public static final int umeng_socialize_divider=0x7f0c0121;
		public static final int umeng_socialize_edit_bg=0x7f0c0122;
		public static final int umeng_socialize_grid_divider_line=0x7f0c0123;
		public static final int umeng_socialize_list_item_bgcolor=0x7f0c0124;
		public static final int umeng_socialize_list_item_textcolor=0x7f0c0125;
		public static final int umeng_socialize_text_friends_list=0x7f0c0126;
		public static final int umeng_socialize_text_share_content=0x7f0c0127;
		public static final int umeng_socialize_text_time=0x7f0c0128;
		public static final int umeng_socialize_text_title=0x7f0c0129;
		public static final int umeng_socialize_text_ucenter=0x7f0c012a;
		public static final int umeng_socialize_ucenter_bg=0x7f0c012b;
	}

	public static final class dimen {
		public static final int alphabet_size=0x7f09004b;
		public static final int umeng_socialize_pad_window_height=0x7f0900df;
		public static final int umeng_socialize_pad_window_width=0x7f0900e0;
	}

	public static final class drawable {
		public static final int umeng_socialize_action_back=0x7f0200bd;
		public static final int umeng_socialize_action_back_normal=0x7f0200be;
		public static final int umeng_socialize_action_back_selected=0x7f0200bf;
		public static final int umeng_socialize_at_button=0x7f0200c0;
		public static final int umeng_socialize_at_normal=0x7f0200c1;
		public static final int umeng_socialize_at_selected=0x7f0200c2;
		public static final int umeng_socialize_bind_bg=0x7f0200c3;
		public static final int umeng_socialize_button_blue=0x7f0200c4;
		public static final int umeng_socialize_button_grey=0x7f0200c5;
		public static final int umeng_socialize_button_grey_blue=0x7f0200c6;
		public static final int umeng_socialize_button_login=0x7f0200c7;
		public static final int umeng_socialize_button_login_normal=0x7f0200c8;
		public static final int umeng_socialize_button_login_pressed=0x7f0200c9;
		public static final int umeng_socialize_button_red=0x7f0200ca;
		public static final int umeng_socialize_button_red_blue=0x7f0200cb;
		public static final int umeng_socialize_button_white=0x7f0200cc;
		public static final int umeng_socialize_button_white_blue=0x7f0200cd;
		public static final int umeng_socialize_comment_normal=0x7f0200ce;
		public static final int umeng_socialize_comment_selected=0x7f0200cf;
		public static final int umeng_socialize_default_avatar=0x7f0200d0;
		public static final int umeng_socialize_douban_off=0x7f0200d1;
		public static final int umeng_socialize_douban_on=0x7f0200d2;
		public static final int umeng_socialize_facebook=0x7f0200d3;
		public static final int umeng_socialize_fetch_image=0x7f0200d4;
		public static final int umeng_socialize_follow_check=0x7f0200d5;
		public static final int umeng_socialize_follow_off=0x7f0200d6;
		public static final int umeng_socialize_follow_on=0x7f0200d7;
		public static final int umeng_socialize_google=0x7f0200d8;
		public static final int umeng_socialize_light_bar_bg=0x7f0200d9;
		public static final int umeng_socialize_light_bar_bg_pad=0x7f0200da;
		public static final int umeng_socialize_location_ic=0x7f0200db;
		public static final int umeng_socialize_location_off=0x7f0200dc;
		public static final int umeng_socialize_location_on=0x7f0200dd;
		public static final int umeng_socialize_nav_bar_bg=0x7f0200de;
		public static final int umeng_socialize_nav_bar_bg_pad=0x7f0200df;
		public static final int umeng_socialize_oauth_check=0x7f0200e0;
		public static final int umeng_socialize_oauth_check_off=0x7f0200e1;
		public static final int umeng_socialize_oauth_check_on=0x7f0200e2;
		public static final int umeng_socialize_qq_off=0x7f0200e3;
		public static final int umeng_socialize_qq_on=0x7f0200e4;
		public static final int umeng_socialize_qzone_off=0x7f0200e5;
		public static final int umeng_socialize_qzone_on=0x7f0200e6;
		public static final int umeng_socialize_refersh=0x7f0200e7;
		public static final int umeng_socialize_renren_off=0x7f0200e8;
		public static final int umeng_socialize_renren_on=0x7f0200e9;
		public static final int umeng_socialize_search_icon=0x7f0200ea;
		public static final int umeng_socialize_shape_solid_black=0x7f0200eb;
		public static final int umeng_socialize_shape_solid_grey=0x7f0200ec;
		public static final int umeng_socialize_share_music=0x7f0200ed;
		public static final int umeng_socialize_share_pic=0x7f0200ee;
		public static final int umeng_socialize_share_transparent_corner=0x7f0200ef;
		public static final int umeng_socialize_share_video=0x7f0200f0;
		public static final int umeng_socialize_shareboard_item_background=0x7f0200f1;
		public static final int umeng_socialize_sidebar_normal=0x7f0200f2;
		public static final int umeng_socialize_sidebar_selected=0x7f0200f3;
		public static final int umeng_socialize_sidebar_selector=0x7f0200f4;
		public static final int umeng_socialize_sina_off=0x7f0200f5;
		public static final int umeng_socialize_sina_on=0x7f0200f6;
		public static final int umeng_socialize_title_back_bt=0x7f0200f7;
		public static final int umeng_socialize_title_back_bt_normal=0x7f0200f8;
		public static final int umeng_socialize_title_back_bt_selected=0x7f0200f9;
		public static final int umeng_socialize_title_right_bt=0x7f0200fa;
		public static final int umeng_socialize_title_right_bt_normal=0x7f0200fb;
		public static final int umeng_socialize_title_right_bt_selected=0x7f0200fc;
		public static final int umeng_socialize_title_tab_button_left=0x7f0200fd;
		public static final int umeng_socialize_title_tab_button_right=0x7f0200fe;
		public static final int umeng_socialize_title_tab_left_normal=0x7f0200ff;
		public static final int umeng_socialize_title_tab_left_pressed=0x7f020100;
		public static final int umeng_socialize_title_tab_right_normal=0x7f020101;
		public static final int umeng_socialize_title_tab_right_pressed=0x7f020102;
		public static final int umeng_socialize_twitter=0x7f020103;
		public static final int umeng_socialize_tx_off=0x7f020104;
		public static final int umeng_socialize_tx_on=0x7f020105;
		public static final int umeng_socialize_wechat=0x7f020106;
		public static final int umeng_socialize_wechat_gray=0x7f020107;
		public static final int umeng_socialize_window_shadow_pad=0x7f020108;
		public static final int umeng_socialize_wxcircle=0x7f020109;
		public static final int umeng_socialize_wxcircle_gray=0x7f02010a;
		public static final int umeng_socialize_x_button=0x7f02010b;
	}

	public static final class id {
    	public static final int webView=0x7f0d00da;
		public static final int progress_bar_parent=0x7f0d039b;
		public static final int umeng_socialize_alert_body=0x7f0d0388;
		public static final int umeng_socialize_alert_button=0x7f0d038a;
		public static final int umeng_socialize_alert_footer=0x7f0d0389;
		public static final int umeng_socialize_avatar_imv=0x7f0d037e;
		public static final int umeng_socialize_bind_cancel=0x7f0d0391;
		public static final int umeng_socialize_bind_douban=0x7f0d038f;
		public static final int umeng_socialize_bind_no_tip=0x7f0d0390;
		public static final int umeng_socialize_bind_qzone=0x7f0d038b;
		public static final int umeng_socialize_bind_renren=0x7f0d038e;
		public static final int umeng_socialize_bind_sina=0x7f0d038d;
		public static final int umeng_socialize_bind_tel=0x7f0d038c;
		public static final int umeng_socialize_first_area=0x7f0d0394;
		public static final int umeng_socialize_first_area_title=0x7f0d0393;
		public static final int umeng_socialize_follow=0x7f0d0399;
		public static final int umeng_socialize_follow_check=0x7f0d039a;
		public static final int umeng_socialize_follow_layout=0x7f0d039f;
		public static final int umeng_socialize_full_alert_dialog_divider=0x7f0d0397;
		public static final int umeng_socialize_full_alert_dialog_item_icon=0x7f0d0380;
		public static final int umeng_socialize_full_alert_dialog_item_status=0x7f0d0382;
		public static final int umeng_socialize_full_alert_dialog_item_text=0x7f0d0381;
		public static final int umeng_socialize_list_fds=0x7f0d037b;
		public static final int umeng_socialize_list_fds_root=0x7f0d037d;
		public static final int umeng_socialize_list_progress=0x7f0d037c;
		public static final int umeng_socialize_list_recently_fds_root=0x7f0d037a;
		public static final int umeng_socialize_location_ic=0x7f0d03a1;
		public static final int umeng_socialize_location_progressbar=0x7f0d03a2;
		public static final int umeng_socialize_platforms_lv=0x7f0d0385;
		public static final int umeng_socialize_platforms_lv_second=0x7f0d0386;
		public static final int umeng_socialize_second_area=0x7f0d0396;
		public static final int umeng_socialize_second_area_title=0x7f0d0395;
		public static final int umeng_socialize_share_at=0x7f0d03a3;
		public static final int umeng_socialize_share_bottom_area=0x7f0d039e;
		public static final int umeng_socialize_share_edittext=0x7f0d03a8;
		public static final int umeng_socialize_share_image=0x7f0d03a4;
		public static final int umeng_socialize_share_info=0x7f0d0384;
		public static final int umeng_socialize_share_location=0x7f0d03a0;
		public static final int umeng_socialize_share_previewImg=0x7f0d03a5;
		public static final int umeng_socialize_share_previewImg_progressbar=0x7f0d03a7;
		public static final int umeng_socialize_share_previewImg_remove=0x7f0d03a6;
		public static final int umeng_socialize_share_root=0x7f0d039c;
		public static final int umeng_socialize_share_titlebar=0x7f0d039d;
		public static final int umeng_socialize_share_word_num=0x7f0d03a9;
		public static final int umeng_socialize_shareboard_image=0x7f0d0320;
		public static final int umeng_socialize_shareboard_pltform_name=0x7f0d0321;
		public static final int umeng_socialize_spinner_img=0x7f0d03aa;
		public static final int umeng_socialize_spinner_txt=0x7f0d03ab;
		public static final int umeng_socialize_switcher=0x7f0d0379;
		public static final int umeng_socialize_text_view=0x7f0d037f;
		public static final int umeng_socialize_tipinfo=0x7f0d0387;
		public static final int umeng_socialize_title=0x7f0d0383;
		public static final int umeng_socialize_title_bar_leftBt=0x7f0d03ac;
		public static final int umeng_socialize_title_bar_middleTv=0x7f0d03ad;
		public static final int umeng_socialize_title_bar_middle_tab=0x7f0d03ae;
		public static final int umeng_socialize_title_bar_rightBt=0x7f0d03b1;
		public static final int umeng_socialize_title_bar_rightBt_progress=0x7f0d03b2;
		public static final int umeng_socialize_title_middle_left=0x7f0d03af;
		public static final int umeng_socialize_title_middle_right=0x7f0d03b0;
		public static final int umeng_socialize_titlebar=0x7f0d0398;
		public static final int umeng_xp_ScrollView=0x7f0d0392;
	}

	public static final class layout {
		public static final int  umeng_bak_at_list=0x7f0400fb;
		public static final int  umeng_bak_at_list_item=0x7f0400fc;
		public static final int  umeng_bak_platform_item_simple=0x7f0400fd;
		public static final int  umeng_bak_platform_selector_dialog=0x7f0400fe;
		public static final int umeng_socialize_base_alert_dialog=0x7f0400ff;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f040100;
		public static final int umeng_socialize_bind_select_dialog=0x7f040101;
		public static final int umeng_socialize_failed_load_page=0x7f040102;
		public static final int umeng_socialize_full_alert_dialog=0x7f040103;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f040104;
		public static final int umeng_socialize_full_curtain=0x7f040105;
		public static final int umeng_socialize_oauth_dialog=0x7f040106;
		public static final int umeng_socialize_post_share=0x7f040107;
		public static final int umeng_socialize_shareboard_item=0x7f040108;
		public static final int umeng_socialize_simple_spinner_item=0x7f040109;
		public static final int umeng_socialize_titile_bar=0x7f04010a;
	}

	public static final class string {
		public static final int app_name=0x7f07004f;
		public static final int pull_to_refresh_pull_label=0x7f0700e6;
		public static final int pull_to_refresh_refreshing_label=0x7f0700e7;
		public static final int pull_to_refresh_release_label=0x7f0700e8;
		public static final int pull_to_refresh_tap_label=0x7f0700e9;
		public static final int umeng_example_home_btn_plus=0x7f070125;
		public static final int umeng_socialize_back=0x7f070126;
		public static final int umeng_socialize_cancel_btn_str=0x7f070127;
		public static final int umeng_socialize_comment=0x7f070128;
		public static final int umeng_socialize_comment_detail=0x7f070129;
		public static final int umeng_socialize_content_hint=0x7f07012a;
		public static final int umeng_socialize_friends=0x7f07012b;
		public static final int umeng_socialize_img_des=0x7f07012c;
		public static final int umeng_socialize_login=0x7f07012d;
		public static final int umeng_socialize_login_qq=0x7f07012e;
		public static final int umeng_socialize_mail=0x7f07012f;
		public static final int umeng_socialize_msg_hor=0x7f070130;
		public static final int umeng_socialize_msg_min=0x7f070131;
		public static final int umeng_socialize_msg_sec=0x7f070132;
		public static final int umeng_socialize_near_At=0x7f070133;
		public static final int umeng_socialize_network_break_alert=0x7f070134;
		public static final int umeng_socialize_send=0x7f070135;
		public static final int umeng_socialize_send_btn_str=0x7f070136;
		public static final int umeng_socialize_share=0x7f070137;
		public static final int umeng_socialize_share_content=0x7f070138;
		public static final int umeng_socialize_sina=0x7f070139;
		public static final int umeng_socialize_sms=0x7f07013a;
		public static final int umeng_socialize_text_add_custom_platform=0x7f07013b;
		public static final int umeng_socialize_text_alipay_key=0x7f07013c;
		public static final int umeng_socialize_text_authorize=0x7f07013d;
		public static final int umeng_socialize_text_choose_account=0x7f07013e;
		public static final int umeng_socialize_text_comment_hint=0x7f07013f;
		public static final int umeng_socialize_text_douban_key=0x7f070140;
		public static final int umeng_socialize_text_evernote_key=0x7f070141;
		public static final int umeng_socialize_text_facebook_key=0x7f070142;
		public static final int umeng_socialize_text_flickr_key=0x7f070143;
		public static final int umeng_socialize_text_foursquare_key=0x7f070144;
		public static final int umeng_socialize_text_friend_list=0x7f070145;
		public static final int umeng_socialize_text_googleplus_key=0x7f070146;
		public static final int umeng_socialize_text_instagram_key=0x7f070147;
		public static final int umeng_socialize_text_kakao_key=0x7f070148;
		public static final int umeng_socialize_text_laiwangdynamic_key=0x7f070149;
		public static final int umeng_socialize_text_line_key=0x7f07014a;
		public static final int umeng_socialize_text_linkedin_key=0x7f07014b;
		public static final int umeng_socialize_text_loading_message=0x7f07014c;
		public static final int umeng_socialize_text_login_fail=0x7f07014d;
		public static final int umeng_socialize_text_pinterest_key=0x7f07014e;
		public static final int umeng_socialize_text_pocket_key=0x7f07014f;
		public static final int umeng_socialize_text_qq_key=0x7f070150;
		public static final int umeng_socialize_text_qq_zone_key=0x7f070151;
		public static final int umeng_socialize_text_renren_key=0x7f070152;
		public static final int umeng_socialize_text_sina_key=0x7f070153;
		public static final int umeng_socialize_text_tencent_key=0x7f070154;
		public static final int umeng_socialize_text_tencent_no_connection=0x7f070155;
		public static final int umeng_socialize_text_tencent_no_install=0x7f070156;
		public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f070157;
		public static final int umeng_socialize_text_tencent_version_no_match=0x7f070158;
		public static final int umeng_socialize_text_tumblr_key=0x7f070159;
		public static final int umeng_socialize_text_twitter_key=0x7f07015a;
		public static final int umeng_socialize_text_ucenter=0x7f07015b;
		public static final int umeng_socialize_text_unauthorize=0x7f07015c;
		public static final int umeng_socialize_text_visitor=0x7f07015d;
		public static final int umeng_socialize_text_waitting=0x7f07015e;
		public static final int umeng_socialize_text_waitting_message=0x7f07015f;
		public static final int umeng_socialize_text_waitting_qq=0x7f070160;
		public static final int umeng_socialize_text_waitting_qzone=0x7f070161;
		public static final int umeng_socialize_text_waitting_redirect=0x7f070162;
		public static final int umeng_socialize_text_waitting_share=0x7f070163;
		public static final int umeng_socialize_text_waitting_weixin=0x7f070164;
		public static final int umeng_socialize_text_waitting_weixin_circle=0x7f070165;
		public static final int umeng_socialize_text_waitting_yixin=0x7f070166;
		public static final int umeng_socialize_text_waitting_yixin_circle=0x7f070167;
		public static final int umeng_socialize_text_weixin_circle_key=0x7f070168;
		public static final int umeng_socialize_text_weixin_key=0x7f070169;
		public static final int umeng_socialize_text_whatsapp_key=0x7f07016a;
		public static final int umeng_socialize_text_ydnote_key=0x7f07016b;
		public static final int umeng_socialize_text_yixin_key=0x7f07016c;
		public static final int umeng_socialize_text_yixincircle_key=0x7f07016d;
		public static final int umeng_socialize_tip_blacklist=0x7f07016e;
		public static final int umeng_socialize_tip_loginfailed=0x7f07016f;
		public static final int umeng_socialize_ucenter_login_title_guide=0x7f070170;
		public static final int umeng_socialize_ucenter_login_title_platform=0x7f070171;
	}

	public static final class style {
		public static final int ACPLDialog=0x7f0a0087;

		/** 
	        Customized theme
    	 */
    	public static final int Theme_UMDefault = 0x7f0a012b;

    	public static final int Theme_UMDialog = 0x7f0a012c;

		public static final int umeng_socialize_action_bar_item_im=0x7f0a01b3;
		public static final int umeng_socialize_action_bar_item_tv=0x7f0a01b4;
		public static final int umeng_socialize_action_bar_itemlayout=0x7f0a01b5;
		public static final int umeng_socialize_dialog_anim_fade=0x7f0a01b6;
		public static final int umeng_socialize_dialog_animations=0x7f0a01b7;
		public static final int umeng_socialize_divider=0x7f0a01b8;
		public static final int umeng_socialize_edit_padding=0x7f0a01b9;
		public static final int umeng_socialize_list_item=0x7f0a01ba;
		public static final int umeng_socialize_popup_dialog=0x7f0a01bb;
		public static final int umeng_socialize_popup_dialog_anim=0x7f0a01bc;
		public static final int umeng_socialize_shareboard_animation=0x7f0a01bd;
	}
}
