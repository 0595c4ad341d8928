package net.ixtano.privacy;

/**
 * Style resource ids for the app's themes and widget styles; each constant is looked up by its
 * integer value, so the numbers must match the compiled resources and not be edited by hand.
 */
public final class R$style
{
  public static final int Animations = 2131230741;
  public static final int Animations_PopDownMenu = 2131230742;
  public static final int Animations_PopDownMenu_Center = 2131230743;
  public static final int Animations_PopDownMenu_Left = 2131230744;
  /**
   * The Reflect entries sort after Right in value but before it here, so ids are not in name
   * order; never derive one id from another by arithmetic.
   */
  public static final int Animations_PopDownMenu_Reflect = 2131230746;
  public static final int Animations_PopDownMenu_Right = 2131230745;
  public static final int Animations_PopUpMenu = 2131230747;
  public static final int Animations_PopUpMenu_Center = 2131230748;
  public static final int Animations_PopUpMenu_Left = 2131230749;
  public static final int Animations_PopUpMenu_Reflect = 2131230751;
  public static final int Animations_PopUpMenu_Right = 2131230750;
  public static final int ThemeNoTitle = 2131230762;
  public static final int WebViewButton = 2131230736;
  public static final int bg_main = 2131230753;
  public static final int big_title = 2131230764;
  public static final int bottom_toolbar_item_imageview = 2131230773;
  public static final int browser_title = 2131230737;
  public static final int btn_keyboard_key = 2131230766;
  public static final int button = 2131230757;
  public static final int checkbox = 2131230754;
  public static final int dialog = 2131230733;
  public static final int digital_pass_line_horizontal = 2131230775;
  public static final int digital_pass_line_vertival = 2131230774;
  public static final int edittext = 2131230756;
  public static final int et_password = 2131230765;
  public static final int expandableListView = 2131230755;
  public static final int imageButton = 2131230758;
  public static final int listview = 2131230734;
  public static final int ll_bottom = 2131230769;
  public static final int ll_bottom_item = 2131230772;
  public static final int ll_top = 2131230771;
  public static final int main_item_style = 2131230776;
  public static final int popwin_big = 2131230728;
  public static final int popwin_content = 2131230731;
  public static final int popwin_content_news = 2131230732;
  public static final int popwin_small = 2131230729;
  public static final int popwin_title_more = 2131230730;
  public static final int radio = 2131230760;
  public static final int styleMain = 2131230761;
  public static final int styleNoTitle = 2131230763;
  public static final int tab_text = 2131230735;
  public static final int textView = 2131230759;
  public static final int theme_password_button = 2131230739;
  public static final int theme_pwd_imagebutton = 2131230740;
  public static final int title_background = 2131230738;
  public static final int title_font = 2131230752;
  public static final int toolbar = 2131230768;
  public static final int toolbar_ibtn = 2131230767;
  public static final int toolbar_text = 2131230770;
  /**
   * The umeng_xp_ entries hold the lowest ids in this class.
   */
  public static final int umeng_xp_dialog_animations = 2131230727;
  public static final int umeng_xp_dialog_but = 2131230723;
  public static final int umeng_xp_dialog_cancel = 2131230725;
  public static final int umeng_xp_dialog_download = 2131230724;
  public static final int umeng_xp_dialog_download_window = 2131230726;
  public static final int umeng_xp_download_but = 2131230721;
  public static final int umeng_xp_grad_but = 2131230720;
  public static final int umeng_xp_more_but = 2131230722;
}
