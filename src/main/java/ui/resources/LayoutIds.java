/*
 * Holds a fixed table of 39 named int compile-time constants with no methods or state, which the
 * compiler inlines into every class that names them, so a changed value needs those classes
 * recompiled. The values are distinct and ascend with the names in alphabetical order.
 */
package ui.resources;

public final class LayoutIds {


    /**
     * At 2131427328 this is the lowest value; the abc_-prefixed names fill 2131427328 to
     * 2131427355 without a gap.
     */
    public static final int abc_action_bar_title_item =2131427328;

    /**
     * The notification_template_ values are 2131427428, 2131427429, 2131427433 and 2131427434, so
     * 2131427430 to 2131427432 are held by no constant here.
     */
    public static final int notification_template_part_time =2131427434;

    public static final int notification_template_part_chronometer =2131427433;

    public static final int notification_template_icon_group =2131427429;

    public static final int notification_template_custom_big =2131427428;
      public static final int abc_expanded_menu_layout=2131427341;
    /**
     * notification_action and notification_action_tombstone take 2131427420 and 2131427421, the
     * lowest values after custom_dialog.
     */
    public static final int notification_action_tombstone =2131427421;

    public static final int notification_action =2131427420;

    /**
     * At 2131427438 this is the highest value, directly after the three select_dialog_ layouts at
     * 2131427435 to 2131427437.
     */
    public static final int support_simple_spinner_dropdown_item =2131427438;

    public static final int select_dialog_singlechoice_material =2131427437;

    public static final int select_dialog_multichoice_material =2131427436;

    public static final int select_dialog_item_material =2131427435;

    /**
     * custom_dialog at 2131427366 is the only value between 2131427355 and 2131427420.
     */
    public static final int custom_dialog =2131427366;

    public static final int abc_tooltip =2131427355;
    public static final int abc_list_menu_item_radio =2131427345;

    public static final int abc_select_dialog_material =2131427354;
    public static final int abc_popup_menu_header_item_layout=2131427346;

    public static final int abc_search_view =2131427353;

    public static final int abc_search_dropdown_item_icons_2line =2131427352;

    public static final int abc_screen_toolbar =2131427351;

    public static final int abc_screen_simple_overlay_action_mode =2131427350;
    public static final int abc_popup_menu_item_layout=2131427347;

    public static final int abc_screen_simple =2131427349;

    public static final int abc_screen_content_include =2131427348;

    public static final int abc_action_mode_close_item_material =2131427333;

    public static final int abc_action_mode_bar =2131427332;

    public static final int abc_action_bar_up_container =2131427329;

    public static final int abc_alert_dialog_title_material =2131427338;

    public static final int abc_alert_dialog_material =2131427337;

    public static final int abc_alert_dialog_button_bar_material =2131427336;

    public static final int abc_activity_chooser_view_list_item =2131427335;

    public static final int abc_activity_chooser_view =2131427334;

    public static final int abc_list_menu_item_layout=2131427344;
      public static final int abc_dialog_title_material =2131427340;

    public static final int abc_cascading_menu_item_layout=2131427339;

     public static final int abc_list_menu_item_checkbox =2131427342;
     public static final int abc_action_menu_item_layout=2131427330;
     public static final int abc_list_menu_item_icon =2131427343;
     public static final int abc_action_menu_layout=2131427331;

}
