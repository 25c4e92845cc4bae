package com.ixdevia.uilistview;

public final class R {

    public static final class attr {
        public static final int alignCenter = 2130772078;
        public static final int showChevron = 2130772080;
        public static final int singleItem = 2130772081;
        public static final int textBold = 2130772079;
    }

    public static final class color {
        public static final int backgroud_color = 2131296259;
        public static final int base_end_color_default = 2131296265;
        public static final int base_end_color_pressed = 2131296267;
        public static final int base_start_color_default = 2131296264;
        public static final int base_start_color_pressed = 2131296266;
        public static final int listView_backgroud_color = 2131296260;
        public static final int listView_border_top = 2131296261;
        public static final int listView_boder_middle = 2131296262;
        public static final int rounded_container_border = 2131296263;
        public static final int text_color_default = 2131296268;
        public static final int text_color_pressed = 2131296269;
        public static final int text_color_selector = 2131296527;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361813;
        public static final int activity_vertical_margin = 2131361814;
    }

    public static final class drawable {
        public static final int background_view_rounded_bottom = 2130837633;
        public static final int background_view_rounded_bottom_nor = 2130837634;
        public static final int background_view_rounded_container = 2130837635;
        public static final int background_view_rounded_middle = 2130837636;
        public static final int background_view_rounded_middle_nor = 2130837637;
        public static final int background_view_rounded_single = 2130837638;
        public static final int background_view_rounded_single_nor = 2130837639;
        public static final int background_view_rounded_top = 2130837640;
        public static final int background_view_rounded_top_nor = 2130837641;
        public static final int button_text_color = 2130837733;
        public static final int chevron = 2130837735;
        public static final int chevron_default = 2130837736;
        public static final int chevron_default_down = 2130837737;
        public static final int chevron_old = 2130837738;
        public static final int chevron_white = 2130837739;
        public static final int chevron_white_down = 2130837740;
        public static final int ic_launcher = 2130837885;
        public static final int icon = 2130837895;
    }

    public static final class id {
        public static final int buttonsContainer = 2131165886;
        public static final int chevron = 2131165893;
        public static final int image = 2131165235;
        public static final int itemContainer = 2131165889;
        public static final int itemCount = 2131165892;
        public static final int subtitle = 2131165891;
        public static final int textContainer = 2131165890;
        public static final int title = 2131165238;
        public static final int viewsContainer = 2131165885;
    }

    public static final class layout {
        public static final int list_container = 2130903198;
        public static final int list_item_bottom = 2130903200;
        public static final int list_item_middle = 2130903201;
        public static final int list_item_single = 2130903202;
        public static final int list_item_top = 2130903203;
    }

    public static final class string {
        public static final int app_name = 2131492878;
        public static final int hello = 2131492877;
    }

    public static final class style {
        public static final int UITableView = 2131558539;
        public static final int content_page_large_count_text = 2131558549;
        public static final int content_page_large_text = 2131558547;
        public static final int content_page_small_text = 2131558548;
        public static final int list_container = 2131558540;
        public static final int list_item_bottom = 2131558543;
        public static final int list_item_chevron = 2131558545;
        public static final int list_item_chevron_linearlayout = 2131558546;
        public static final int list_item_middle = 2131558542;
        public static final int list_item_single = 2131558544;
        public static final int list_item_top = 2131558541;
    }

    public static final class styleable {
        public static final int UIListView_alignCenter = 0;
        public static final int UIListView_showChevron = 2;
        public static final int UIListView_singleItem = 3;
        public static final int UIListView_textBold = 1;
        public static final int[] UIListView = {2130772078, 2130772079, 2130772080, 2130772081};
    }
}
