package com.zalriro.skidding.ui;

public final class R {
    public static final class layout {
        public static final int abc_action_bar_title_item = 2130903040;
        public static final int abc_action_bar_up_container = 2130903041;
        public static final int abc_action_bar_view_list_nav_layout = 2130903042;
        public static final int abc_action_menu_item_layout = 2130903043;
        public static final int abc_action_menu_layout = 2130903044;
        public static final int abc_action_mode_bar = 2130903045;
        public static final int abc_action_mode_close_item_material = 2130903046;
        public static final int abc_activity_chooser_view = 2130903047;
        public static final int abc_activity_chooser_view_include = 2130903048;
        public static final int abc_activity_chooser_view_list_item = 2130903049;
        public static final int abc_expanded_menu_layout = 2130903050;
        public static final int abc_list_menu_item_checkbox = 2130903051;
        public static final int abc_list_menu_item_icon = 2130903052;
        public static final int abc_list_menu_item_layout = 2130903053;
        public static final int abc_list_menu_item_radio = 2130903054;
        public static final int abc_popup_menu_item_layout = 2130903055;
        public static final int abc_screen_content_include = 2130903056;
        public static final int abc_screen_simple = 2130903057;
        public static final int abc_screen_simple_overlay_action_mode = 2130903058;
        public static final int abc_screen_toolbar = 2130903059;
        public static final int abc_search_dropdown_item_icons_2line = 2130903060;
        public static final int abc_search_view = 2130903061;
        public static final int abc_simple_dropdown_hint = 2130903062;
        public static final int activity_add_student = 2130903063;
        public static final int activity_chat = 2130903064;
        public static final int activity_common_model = 2130903065;
        public static final int activity_crop_image = 2130903066;
        public static final int activity_device_upgrade = 2130903067;
        public static final int activity_help_feedback = 2130903068;
        public static final int activity_histroy_record = 2130903069;
        public static final int activity_image_choose = 2130903070;
        public static final int activity_login = 2130903071;
        public static final int activity_main = 2130903072;
        public static final int activity_map_bottom = 2130903073;
        public static final int activity_map_model = 2130903074;
        public static final int activity_peresonal_setting = 2130903075;
        public static final int activity_personal = 2130903076;
        public static final int activity_safe_range = 2130903077;
        public static final int activity_setting = 2130903078;
        public static final int activity_share = 2130903079;
        public static final int activity_share_statistic = 2130903080;
        public static final int activity_skate_detail = 2130903081;
        public static final int activity_skidding_detail = 2130903082;
        public static final int activity_splash = 2130903083;
        public static final int activity_sport_plan = 2130903084;
        public static final int activity_web = 2130903085;
        public static final int alert_dialog = 2130903086;
        public static final int dialog_roll_selector = 2130903087;
        public static final int dialog_save_skate = 2130903088;
        public static final int dialog_select_address = 2130903089;
        public static final int fragment_news = 2130903090;
        public static final int fragment_person = 2130903091;
        public static final int fragment_person_1 = 2130903092;
        public static final int fragment_ranking = 2130903093;
        public static final int fragment_sport = 2130903094;
        public static final int fragment_statistic = 2130903095;
        public static final int item_activity_add_student = 2130903096;
        public static final int item_activity_skate_datail = 2130903097;
        public static final int item_fragment_athletic = 2130903098;
        public static final int item_fragment_person_1 = 2130903099;
        public static final int item_fragment_ranking = 2130903100;
        public static final int item_histroy_record = 2130903101;
        public static final int item_histroy_record_head = 2130903102;
        public static final int item_image = 2130903103;
        public static final int item_image_list = 2130903104;
        public static final int item_person_listview = 2130903105;
        public static final int item_person_main = 2130903106;
        public static final int item_person_main_day = 2130903107;
        public static final int item_personal_setting = 2130903108;
        public static final int item_setting_listview = 2130903109;
        public static final int item_skidding_detail = 2130903110;
        public static final int kanner_layout = 2130903111;
        public static final int list_find = 2130903112;
        public static final int list_tv = 2130903113;
        public static final int loading_page_empty = 2130903114;
        public static final int loading_page_error = 2130903115;
        public static final int loading_page_loading = 2130903116;
        public static final int popup_setting = 2130903117;
        public static final int popup_window_device_rename = 2130903118;
        public static final int popupwin_device_operate = 2130903119;
        public static final int popupwindow_linknrefresh = 2130903120;
        public static final int popupwindow_login = 2130903121;
        public static final int popupwindow_updatedevice = 2130903122;
        public static final int popupwindow_wait = 2130903123;
        public static final int pull_to_refresh_footer = 2130903124;
        public static final int refresh_listview_header = 2130903125;
        public static final int row_received_voice = 2130903126;
        public static final int row_sent_voice = 2130903127;
        public static final int skidding_hint = 2130903128;
        public static final int ssdk_oks_skyblue_editpage = 2130903129;
        public static final int ssdk_oks_skyblue_editpage_at_layout = 2130903130;
        public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 2130903131;
        public static final int ssdk_oks_skyblue_share_actionbar = 2130903132;
        public static final int ssdk_oks_skyblue_share_platform_list = 2130903133;
        public static final int ssdk_oks_skyblue_share_platform_list_item = 2130903134;
        public static final int statistic_data = 2130903135;
        public static final int support_simple_spinner_dropdown_item = 2130903136;
        public static final int title = 2130903137;
    }

    public static final class menu {
        public static final int main = 2131623936;
    }

    public static final class raw {
        public static final int smssdk_pydb = 2131034112;
    }
}
