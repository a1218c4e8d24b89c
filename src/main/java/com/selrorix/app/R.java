package com.selrorix.app;

public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int background = 2131099677;

    public static int backgroundDark = 2131099678;

    public static int black = 2131099684;

    public static int error = 2131099714;

    public static int primary = 2131099735;

    public static int primaryContainer = 2131099736;

    public static int primaryDark = 2131099737;

    public static int secondary = 2131099748;

    public static int secondaryContainer = 2131099749;

    public static int secondaryDark = 2131099750;

    public static int splashDeepEmerald = 2131099755;

    public static int surface = 2131099756;

    public static int surfaceDark = 2131099757;

    public static int white = 2131099768;
  }

  public static final class drawable {

    private drawable() {}

    public static int ic_selrorix_logo = 2131230838;

    public static int ic_launcher_background = 2131230839;

    public static int ic_launcher_foreground = 2131230840;

    public static int ic_notification_selrorix = 2131230841;

    public static int ic_splash_dh_emblem = 2131230845;
  }

  public static final class font {

    private font() {}

    public static int amiri_bold = 2131296256;

    public static int amiri_regular = 2131296257;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;
  }

  public static final class string {

    private string() {}

    public static int app_name = 2131755038;

    public static int biometric_subtitle = 2131755039;

    public static int biometric_title = 2131755040;

    public static int cancel = 2131755048;

    public static int confirm_mpin = 2131755070;

    public static int continue_text = 2131755071;

    public static int email_label = 2131755077;

    public static int enable_biometric_login = 2131755078;

    public static int enter_mpin_title = 2131755079;

    public static int error_occurred = 2131755080;

    public static int forgot_password = 2131755091;

    public static int gcm_defaultSenderId = 2131755092;

    public static int google_api_key = 2131755096;

    public static int google_app_id = 2131755097;

    public static int google_crash_reporting_api_key = 2131755098;

    public static int google_storage_bucket = 2131755099;

    public static int login_button = 2131755102;

    public static int login_subtitle = 2131755103;

    public static int login_title = 2131755104;

    public static int mpin_mismatch = 2131755161;

    public static int no_account_text = 2131755163;

    public static int password_label = 2131755167;

    public static int project_id = 2131755168;

    public static int register_text = 2131755171;

    public static int role_admin = 2131755172;

    public static int role_admin_desc = 2131755173;

    public static int role_customer = 2131755174;

    public static int role_customer_desc = 2131755175;

    public static int role_student = 2131755176;

    public static int role_student_desc = 2131755177;

    public static int save = 2131755178;

    public static int select_role_subtitle = 2131755180;

    public static int select_role_title = 2131755181;

    public static int setup_mpin_title = 2131755183;
  }

  public static final class style {

    private style() {}

    public static int Theme_SelroRix = 2131820820;

    public static int Theme_SelroRix_Splash = 2131820821;
  }

  public static final class xml {

    private xml() {}

    public static int file_paths = 2131951616;
  }
}
