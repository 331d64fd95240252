package com.zallalio.restaurantealabama;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fade_in = 2130771998;
        public static final int fade_out = 2130771999;
        public static final int slide_down = 2130772006;
        public static final int slide_down_reverse = 2130772007;
        public static final int slide_up = 2130772008;
        public static final int slide_up_reverse = 2130772009;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorPrimary = 2131034162;
        public static final int colorPrimaryVariant = 2131034163;
        public static final int colorSecondary = 2131034164;
        public static final int colorSecondaryVariant = 2131034165;
        public static final int ic_launcher_background = 2131034219;
        public static final int white = 2131034750;

        private color() {}
    }

    public static final class drawable {
        public static final int bar_gray = 2131165272;
        public static final int bg_bottom_sheet = 2131165273;
        public static final int btn_custom = 2131165279;
        public static final int btn_radius = 2131165284;
        public static final int btn_radius_3 = 2131165285;
        public static final int btn_radius_4 = 2131165286;
        public static final int custom_btn_info = 2131165287;
        public static final int et_custom_2020 = 2131165297;
        public static final int ic_launcher_background = 2131165302;
        public static final int ic_launcher_foreground = 2131165303;
        public static final int ico2_password = 2131165311;
        public static final int ico2_user = 2131165312;
        public static final int ico_backup = 2131165313;
        public static final int ico_logout_black = 2131165314;
        public static final int ico_restore = 2131165315;
        public static final int ico_settings = 2131165316;
        public static final int ico_sync_black = 2131165317;
        public static final int icobig_comments = 2131165318;
        public static final int icobig_dinner_table = 2131165319;
        public static final int icobig_menu = 2131165320;
        public static final int icobig_sauce = 2131165321;
        public static final int icobig_update = 2131165322;
        public static final int launch_screen = 2131165323;
        public static final int layout_bg = 2131165324;
        public static final int logo_alabama = 2131165325;
        public static final int logo_alabama_small = 2131165326;
        public static final int logo_kevsslsch2 = 2131165327;
        public static final int no_foto = 2131165357;

        private drawable() {}
    }

    public static final class font {
        public static final int montserrat = 2131230720;

        private font() {}
    }

    public static final class id {
        public static final int bottomSheet = 2131296350;
        public static final int btnCancel = 2131296355;
        public static final int btnChangeConnection = 2131296356;
        public static final int btnCheckConnection = 2131296357;
        public static final int btnCheckTable = 2131296358;
        public static final int btnComment = 2131296359;
        public static final int btnConfiguration = 2131296360;
        public static final int btnDialogSave = 2131296361;
        public static final int btnExit = 2131296362;
        public static final int btnFamily = 2131296363;
        public static final int btnGoAboutActivity = 2131296364;
        public static final int btnGoConfigurationServer = 2131296365;
        public static final int btnLogin = 2131296366;
        public static final int btnOk = 2131296367;
        public static final int btnRecovery = 2131296368;
        public static final int btnSauce = 2131296369;
        public static final int btnSave = 2131296370;
        public static final int btnSelectIPExterna = 2131296371;
        public static final int btnSelectIPLocal = 2131296372;
        public static final int btnUpdate = 2131296373;
        public static final int btnUpload = 2131296374;
        public static final int divider = 2131296442;
        public static final int editTextComments = 2131296458;
        public static final int editTxtConnectionDataBase = 2131296459;
        public static final int editTxtConnectionIPExterna = 2131296460;
        public static final int editTxtConnectionIPLocal = 2131296461;
        public static final int editTxtPIN = 2131296462;
        public static final int editTxtPassword = 2131296463;
        public static final int editTxtTable = 2131296464;
        public static final int editTxtUser = 2131296465;
        public static final int imageView = 2131296517;
        public static final int imageView5 = 2131296518;
        public static final int imgArticle = 2131296519;
        public static final int imgAvatar = 2131296520;
        public static final int imgBackup = 2131296521;
        public static final int imgBar = 2131296522;
        public static final int imgIcoComments = 2131296523;
        public static final int imgIcoSauce = 2131296524;
        public static final int imgLastSync = 2131296525;
        public static final int imgLogo = 2131296526;
        public static final int imgLogoKev = 2131296527;
        public static final int imgLogout = 2131296528;
        public static final int imgRestore = 2131296529;
        public static final int layoutArticle = 2131296545;
        public static final int layoutBottom = 2131296546;
        public static final int layoutButtons = 2131296547;
        public static final int layoutButtonsSelect = 2131296548;
        public static final int layoutCreateBackup = 2131296549;
        public static final int layoutDetail = 2131296550;
        public static final int layoutLastSync = 2131296551;
        public static final int layoutLogout = 2131296552;
        public static final int layoutRetoreBackup = 2131296553;
        public static final int layoutTable = 2131296554;
        public static final int layoutWithoutDetails = 2131296555;
        public static final int layoutWithoutTable = 2131296556;
        public static final int menu_option_about = 2131296591;
        public static final int menu_option_account = 2131296592;
        public static final int menu_option_settings = 2131296593;
        public static final int menu_option_system = 2131296594;
        public static final int menu_option_update_data = 2131296595;
        public static final int nav_option_change_connection = 2131296630;
        public static final int progressBarLogin = 2131296670;
        public static final int recyclerViewArticles = 2131296678;
        public static final int recyclerViewComments = 2131296679;
        public static final int recyclerViewDetails = 2131296680;
        public static final int recyclerViewFamilies = 2131296681;
        public static final int recyclerViewFiles = 2131296682;
        public static final int recyclerViewSauces = 2131296683;
        public static final int switchIPLocal = 2131296754;
        public static final int textView = 2131296780;
        public static final int textView7 = 2131296781;
        public static final int txtBackup = 2131296808;
        public static final int txtComments = 2131296809;
        public static final int txtDate = 2131296810;
        public static final int txtDescription = 2131296811;
        public static final int txtDevelopers = 2131296812;
        public static final int txtEmbarque = 2131296813;
        public static final int txtGoSettings = 2131296814;
        public static final int txtIPCurrent = 2131296815;
        public static final int txtInfoError = 2131296816;
        public static final int txtInfoVersion = 2131296817;
        public static final int txtLastSync = 2131296818;
        public static final int txtLogout = 2131296819;
        public static final int txtName = 2131296820;
        public static final int txtNameApp = 2131296821;
        public static final int txtNameArticle = 2131296822;
        public static final int txtNamePerson = 2131296823;
        public static final int txtRestore = 2131296824;
        public static final int txtSauces = 2131296825;
        public static final int txtSize = 2131296826;
        public static final int txtSubtitle = 2131296827;
        public static final int txtTitleConnection = 2131296828;
        public static final int txtTitleIPExterna = 2131296829;
        public static final int txtTitleIPLocal = 2131296830;
        public static final int txtVersion = 2131296831;
        public static final int txtVersionServer = 2131296832;
        public static final int txtViewGreet = 2131296833;
        public static final int txtViewIVA = 2131296834;
        public static final int txtViewInfo = 2131296835;
        public static final int txtViewName = 2131296836;
        public static final int txtViewSubTitle = 2131296837;
        public static final int txtViewSubtotal = 2131296838;
        public static final int txtViewTable = 2131296839;
        public static final int txtViewTotal = 2131296840;
        public static final int txtViewTotalTable = 2131296841;

        private id() {}
    }

    public static final class layout {
        public static final int activity_about = 2131492892;
        public static final int activity_account = 2131492893;
        public static final int activity_change_connection = 2131492894;
        public static final int activity_login = 2131492895;
        public static final int activity_main = 2131492896;
        public static final int activity_restore_dbbackup = 2131492897;
        public static final int activity_update_app = 2131492898;
        public static final int bottom_sheet_no_server = 2131492900;
        public static final int bottom_sheet_pin_unblock = 2131492901;
        public static final int dialog_comments = 2131492918;
        public static final int dialog_sauces = 2131492919;
        public static final int list_article = 2131492920;
        public static final int list_comment = 2131492921;
        public static final int list_detail = 2131492922;
        public static final int list_family = 2131492923;
        public static final int list_files = 2131492924;
        public static final int list_sauce = 2131492925;

        private layout() {}
    }

    public static final class menu {
        public static final int menu_change_connection = 2131558402;
        public static final int menu_login = 2131558403;
        public static final int menu_main = 2131558404;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static final int button_blue = 2131755008;
        public static final int button_main = 2131755009;
        public static final int egg = 2131755010;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131820573;
        public static final int text_date_future = 2131820672;
        public static final int text_date_future2 = 2131820673;
        public static final int text_date_hour = 2131820674;
        public static final int text_date_hour2 = 2131820675;
        public static final int text_date_lastmonth = 2131820676;
        public static final int text_date_lastmonth2 = 2131820677;
        public static final int text_date_lastweek = 2131820678;
        public static final int text_date_lastweek2 = 2131820679;
        public static final int text_date_lastyear = 2131820680;
        public static final int text_date_lastyear2 = 2131820681;
        public static final int text_date_minute = 2131820682;
        public static final int text_date_minute2 = 2131820683;
        public static final int text_date_rightnow = 2131820684;
        public static final int text_date_rightnow2 = 2131820685;
        public static final int text_date_xdays = 2131820686;
        public static final int text_date_xdays2 = 2131820687;
        public static final int text_date_xhours = 2131820688;
        public static final int text_date_xhours2 = 2131820689;
        public static final int text_date_xminutes = 2131820690;
        public static final int text_date_xminutes2 = 2131820691;
        public static final int text_date_xmonths = 2131820692;
        public static final int text_date_xmonths2 = 2131820693;
        public static final int text_date_xseconds = 2131820694;
        public static final int text_date_xseconds2 = 2131820695;
        public static final int text_date_xweeks = 2131820696;
        public static final int text_date_xweeks2 = 2131820697;
        public static final int text_date_xyears = 2131820698;
        public static final int text_date_xyears2 = 2131820699;
        public static final int text_date_yesterday = 2131820700;
        public static final int text_date_yesterday2 = 2131820701;

        private string() {}
    }

    public static final class style {
        public static final int AppBottomSheetDialogTheme = 2131886088;
        public static final int AppModalStyle = 2131886089;
        public static final int AppTheme = 2131886090;
        public static final int AppTheme_Launcher = 2131886091;
        public static final int BaseBottomSheetDialog = 2131886353;
        public static final int BottomSheet = 2131886354;
        public static final int BottomSheetDialogTheme = 2131886355;
        public static final int Theme_RestauranteAlabama = 2131886692;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int network_security_config = 2132017154;

        private xml() {}
    }
}
