package com.torsatro.pakweather.weathertoday;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int slide_in_left = 2130772010;
        public static final int slide_out_right = 2130772011;
    }

    public static final class attr {
        private attr() {}

        public static final int dragFromEdge = 2130903468;
    }

    public static final class color {
        private color() {}

        public static final int White = 2131034112;
        public static final int app_background = 2131034142;
        public static final int background = 2131034143;
        public static final int black = 2131034148;
        public static final int charcoal = 2131034167;
        public static final int colorAccent = 2131034168;
        public static final int colorBlue = 2131034169;
        public static final int colorPrimary = 2131034170;
        public static final int colorPrimaryBlue = 2131034171;
        public static final int light_grey = 2131034231;
        public static final int new_blue = 2131034752;
        public static final int on_background = 2131034755;
        public static final int pale_yellow = 2131034756;
        public static final int poly_center = 2131034757;
        public static final int poly_outline = 2131034758;
        public static final int purple_500 = 2131034767;
        public static final int red = 2131034768;
        public static final int royal_blue = 2131034771;
        public static final int severity_high = 2131034776;
        public static final int severity_low = 2131034777;
        public static final int severity_medium = 2131034778;
        public static final int simple_gray = 2131034779;
        public static final int teal_200 = 2131034786;
        public static final int teal_700 = 2131034787;
        public static final int text_dark = 2131034788;
        public static final int text_light = 2131034789;
        public static final int transparentBlack = 2131034792;
        public static final int white = 2131034795;
    }

    public static final class dimen {
        private dimen() {}

        public static final int icon_normal = 2131099804;
        public static final int icon_size = 2131099805;
        public static final int margin_extra_large = 2131100103;
        public static final int margin_large = 2131100104;
        public static final int margin_normal = 2131100105;
        public static final int margin_small = 2131100106;
        public static final int progress = 2131100354;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_circle_filled = 2131165305;
        public static final int bg_light_gradient = 2131165306;
        public static final int bg_night_gradient = 2131165307;
        public static final int bg_square_soft = 2131165308;
        public static final int bg_square_soft_two = 2131165309;
        public static final int bg_square_transparent = 2131165310;
        public static final int bg_square_upper_corners = 2131165311;
        public static final int bg_start_bottom_corner = 2131165312;
        public static final int bg_toolbar = 2131165313;
        public static final int bg_white = 2131165314;
        public static final int btn_record = 2131165323;
        public static final int ic_about_us = 2131165354;
        public static final int ic_avatar_dummy = 2131165356;
        public static final int ic_baseline_arrow_back_24 = 2131165357;
        public static final int ic_baseline_close_24 = 2131165358;
        public static final int ic_baseline_location_on_12 = 2131165359;
        public static final int ic_baseline_location_on_24 = 2131165360;
        public static final int ic_baseline_mobile_screen_share_24 = 2131165361;
        public static final int ic_baseline_search_24 = 2131165362;
        public static final int ic_circle_filled_red = 2131165369;
        public static final int ic_circle_outline = 2131165370;
        public static final int ic_clear_day = 2131165372;
        public static final int ic_clear_night = 2131165373;
        public static final int ic_cloudy_day = 2131165375;
        public static final int ic_cloudy_night = 2131165376;
        public static final int ic_emo_not_happy = 2131165377;
        public static final int ic_feedback_figma = 2131165378;
        public static final int ic_figma_alert = 2131165379;
        public static final int ic_figma_arrow_up = 2131165380;
        public static final int ic_figma_avatar_female = 2131165381;
        public static final int ic_figma_avatar_neutral = 2131165382;
        public static final int ic_figma_back = 2131165383;
        public static final int ic_figma_camera = 2131165384;
        public static final int ic_figma_cancel = 2131165385;
        public static final int ic_figma_clock = 2131165386;
        public static final int ic_figma_close = 2131165387;
        public static final int ic_figma_delete = 2131165388;
        public static final int ic_figma_delete_location = 2131165389;
        public static final int ic_figma_dislike = 2131165390;
        public static final int ic_figma_down = 2131165391;
        public static final int ic_figma_home = 2131165392;
        public static final int ic_figma_lets_create = 2131165393;
        public static final int ic_figma_like = 2131165394;
        public static final int ic_figma_location_arrow = 2131165395;
        public static final int ic_figma_location_off = 2131165396;
        public static final int ic_figma_location_pin_a = 2131165397;
        public static final int ic_figma_lock = 2131165398;
        public static final int ic_figma_maintenance_screen = 2131165399;
        public static final int ic_figma_menu = 2131165400;
        public static final int ic_figma_mic = 2131165401;
        public static final int ic_figma_notification = 2131165402;
        public static final int ic_figma_photos = 2131165403;
        public static final int ic_figma_privacy_policy = 2131165404;
        public static final int ic_figma_rain_snow = 2131165405;
        public static final int ic_figma_search = 2131165406;
        public static final int ic_figma_send = 2131165407;
        public static final int ic_figma_settings = 2131165408;
        public static final int ic_figma_signup_people = 2131165409;
        public static final int ic_figma_snow = 2131165410;
        public static final int ic_figma_subscription = 2131165411;
        public static final int ic_figma_sunrise = 2131165412;
        public static final int ic_figma_sunset = 2131165413;
        public static final int ic_figma_tick = 2131165414;
        public static final int ic_figma_update_app = 2131165415;
        public static final int ic_figma_weak_internet = 2131165416;
        public static final int ic_figma_wifi_off = 2131165417;
        public static final int ic_figma_wind_chill = 2131165418;
        public static final int ic_fog_day = 2131165419;
        public static final int ic_fog_night = 2131165420;
        public static final int ic_google_loc = 2131165421;
        public static final int ic_hail_day = 2131165422;
        public static final int ic_hail_night = 2131165423;
        public static final int ic_indicator_humidity = 2131165424;
        public static final int ic_indicator_rain = 2131165425;
        public static final int ic_indicator_snow = 2131165426;
        public static final int ic_indicator_sun = 2131165427;
        public static final int ic_indicator_sun_set = 2131165428;
        public static final int ic_indicator_wind_speed = 2131165429;
        public static final int ic_location_grp = 2131165431;
        public static final int ic_location_off_red = 2131165432;
        public static final int ic_location_pin_figma_100 = 2131165433;
        public static final int ic_location_point_figma = 2131165434;
        public static final int ic_locks_info = 2131165435;
        public static final int ic_logout_figma = 2131165436;
        public static final int ic_menu_toggler = 2131165440;
        public static final int ic_neutral = 2131165445;
        public static final int ic_nf_ellipse = 2131165446;
        public static final int ic_nf_fog = 2131165447;
        public static final int ic_nf_partly_cloudy = 2131165448;
        public static final int ic_nf_rain = 2131165449;
        public static final int ic_nf_thunder = 2131165450;
        public static final int ic_no_internet_figma = 2131165451;
        public static final int ic_pak_flag = 2131165452;
        public static final int ic_partly_cloudy_day = 2131165453;
        public static final int ic_partly_cloudy_night = 2131165454;
        public static final int ic_rain_day = 2131165455;
        public static final int ic_rain_night = 2131165456;
        public static final int ic_sad = 2131165457;
        public static final int ic_share = 2131165459;
        public static final int ic_share_two = 2131165460;
        public static final int ic_signup_success_figma = 2131165461;
        public static final int ic_smile = 2131165462;
        public static final int ic_smog = 2131165463;
        public static final int ic_snow_day = 2131165464;
        public static final int ic_snow_night = 2131165465;
        public static final int ic_spl_icon = 2131165466;
        public static final int ic_sub_accurate = 2131165467;
        public static final int ic_sub_nowcast = 2131165468;
        public static final int ic_sub_star = 2131165469;
        public static final int ic_sub_timely = 2131165470;
        public static final int ic_sub_unlimited = 2131165471;
        public static final int ic_switch_camera = 2131165472;
        public static final int ic_thunderstorm_day = 2131165473;
        public static final int ic_thunderstorm_night = 2131165474;
        public static final int ic_update = 2131165475;
        public static final int ic_user_avatar = 2131165476;
        public static final int ic_video_cam_figma = 2131165477;
        public static final int ic_video_placeholder = 2131165478;
        public static final int ic_warning_figma = 2131165479;
        public static final int ic_torsatro_logo = 2131165480;
        public static final int ic_wifi_off_figma = 2131165481;
        public static final int ic_wind_day = 2131165482;
        public static final int ic_windstorm = 2131165483;
        public static final int ic_woho = 2131165484;
        public static final int ic_ww_horizontal = 2131165485;
        public static final int ic_ww_logo_urdu_eng_3x = 2131165486;
        public static final int icon1 = 2131165487;
        public static final int splashtry = 2131165560;
        public static final int sun = 2131165561;
        public static final int ww_icon = 2131165565;
        public static final int ww_team_img = 2131165566;
    }

    public static final class font {
        private font() {}

        public static final int poppins_bold = 2131230720;
        public static final int poppins_extra_light = 2131230721;
        public static final int poppins_italic = 2131230722;
        public static final int poppins_light = 2131230723;
        public static final int poppins_medium = 2131230724;
        public static final int poppins_regular = 2131230725;
        public static final int poppins_semi_bold = 2131230726;
        public static final int poppins_thin = 2131230727;
        public static final int popppins_extra_bold = 2131230728;
    }

    public static final class id {
        private id() {}

        public static final int btn_back = 2131296367;
        public static final int btn_capture = 2131296368;
        public static final int btn_change_cam = 2131296369;
        public static final int btn_close = 2131296370;
        public static final int btn_map = 2131296371;
        public static final int btn_record = 2131296372;
        public static final int btn_share = 2131296373;
        public static final int btn_ww_logo = 2131296374;
        public static final int camera = 2131296378;
        public static final int compose_view = 2131296403;
        public static final int compose_view_overlay = 2131296404;
        public static final int container = 2131296410;
        public static final int container_end = 2131296411;
        public static final int container_first_user = 2131296412;
        public static final int container_info = 2131296413;
        public static final int container_look_ahead_third = 2131296414;
        public static final int container_rn_second = 2131296415;
        public static final int content = 2131296416;
        public static final int divider = 2131296451;
        public static final int focus_view = 2131296498;
        public static final int image = 2131296533;
        public static final int imageView = 2131296534;
        public static final int imageView3 = 2131296535;
        public static final int include2 = 2131296538;
        public static final int include8 = 2131296539;
        public static final int item_click_support = 2131296548;
        public static final int iv_icon = 2131296550;
        public static final int iv_icon_rn = 2131296551;
        public static final int iv_icon_tomorrow = 2131296552;
        public static final int iv_icon_tonight = 2131296553;
        public static final int iv_logo = 2131296554;
        public static final int line_end = 2131296566;
        public static final int line_start = 2131296567;
        public static final int linearLayout = 2131296569;
        public static final int linearLayout3 = 2131296570;
        public static final int lottie_view = 2131296574;
        public static final int lv_feels = 2131296575;
        public static final int lv_low = 2131296576;
        public static final int progress = 2131296681;
        public static final int progress_circular = 2131296682;
        public static final int progressbar = 2131296684;
        public static final int root = 2131296696;
        public static final int share = 2131296737;
        public static final int textView10 = 2131296806;
        public static final int textView11 = 2131296807;
        public static final int textView4 = 2131296808;
        public static final int textView5 = 2131296809;
        public static final int textView6 = 2131296810;
        public static final int textView8 = 2131296811;
        public static final int textView9 = 2131296812;
        public static final int title = 2131296825;
        public static final int toolbar = 2131296829;
        public static final int toolbar_inc = 2131296830;
        public static final int top_bar = 2131296833;
        public static final int tv_address = 2131296844;
        public static final int tv_body = 2131296845;
        public static final int tv_city = 2131296846;
        public static final int tv_condition = 2131296847;
        public static final int tv_date = 2131296848;
        public static final int tv_date_time = 2131296849;
        public static final int tv_description = 2131296850;
        public static final int tv_distance = 2131296851;
        public static final int tv_face_lbl = 2131296852;
        public static final int tv_feels = 2131296853;
        public static final int tv_feels_label = 2131296854;
        public static final int tv_feels_like = 2131296855;
        public static final int tv_high = 2131296856;
        public static final int tv_high_label = 2131296857;
        public static final int tv_lat_lng = 2131296858;
        public static final int tv_location = 2131296859;
        public static final int tv_location_b = 2131296860;
        public static final int tv_location_container = 2131296861;
        public static final int tv_location_sub = 2131296862;
        public static final int tv_low = 2131296863;
        public static final int tv_low_label = 2131296864;
        public static final int tv_name = 2131296865;
        public static final int tv_temperature = 2131296866;
        public static final int tv_text = 2131296867;
        public static final int tv_time = 2131296868;
        public static final int tv_timer = 2131296869;
        public static final int tv_title = 2131296870;
        public static final int tv_tomorrow_temp = 2131296871;
        public static final int tv_tonight = 2131296872;
        public static final int tv_tonight_temp = 2131296873;
        public static final int tv_wind_speed = 2131296874;
        public static final int video = 2131296881;
        public static final int view = 2131296882;
        public static final int view2 = 2131296883;
        public static final int view3 = 2131296884;
        public static final int web_view = 2131296893;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_camera = 2131492892;
        public static final int activity_picture_preview = 2131492893;
        public static final int activity_video_preview = 2131492894;
        public static final int activity_video_rep_basic = 2131492895;
        public static final int activity_view_notification = 2131492896;
        public static final int activity_web_view = 2131492897;
        public static final int activity_youtube_video = 2131492898;
        public static final int dlg_location_info = 2131492921;
        public static final int fragment_location = 2131492922;
        public static final int fragment_outro = 2131492923;
        public static final int fragment_progress = 2131492924;
        public static final int fragment_r_n = 2131492925;
        public static final int fragment_starter = 2131492926;
        public static final int fragment_up_next = 2131492927;
        public static final int fragment_user_info = 2131492928;
        public static final int option_view = 2131492986;
        public static final int spinner_text = 2131492990;
        public static final int toolbar = 2131492993;
        public static final int tpl_map = 2131492994;
    }

    public static final class menu {
        private menu() {}

        public static final int share = 2131623936;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_adaptive_back = 2131689473;
        public static final int ic_launcher_adaptive_fore = 2131689474;
        public static final int ic_launcher_round = 2131689475;
        public static final int ic_launcher_round_adaptive_back = 2131689476;
        public static final int ic_launcher_round_adaptive_fore = 2131689477;
    }

    public static final class raw {
        private raw() {}

        public static final int clear_day = 2131820544;
        public static final int clear_night = 2131820545;
        public static final int cloudy = 2131820546;
        public static final int fog_day = 2131820548;
        public static final int fog_night = 2131820549;
        public static final int hail = 2131820550;
        public static final int haze_day = 2131820551;
        public static final int haze_night = 2131820552;
        public static final int partly_cloudy_day = 2131820553;
        public static final int partly_cloudy_night = 2131820554;
        public static final int rain = 2131820555;
        public static final int snow = 2131820556;
        public static final int star_cert = 2131820557;
        public static final int thunderstorms_day = 2131820558;
        public static final int thunderstorms_night = 2131820559;
        public static final int wind = 2131820560;
    }

    public static final class string {
        private string() {}

        public static final int about_us = 2131886107;
        public static final int already_have_an_account = 2131886108;
        public static final int app_experience = 2131886110;
        public static final int app_name = 2131886111;
        public static final int available_plans = 2131886113;
        public static final int avatar = 2131886114;
        public static final int back_online = 2131886115;
        public static final int business_man = 2131886126;
        public static final int business_n_arch = 2131886127;
        public static final int cancel = 2131886158;
        public static final int casual = 2131886159;
        public static final int cb_timer = 2131886160;
        public static final int celcius_unit = 2131886161;
        public static final int chances_of_rain = 2131886162;
        public static final int change_package = 2131886163;
        public static final int citizen_weather_report = 2131886167;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886172;
        public static final int confirm_password = 2131886191;
        public static final int connection_error = 2131886192;
        public static final int continue2 = 2131886193;
        public static final int coordinates = 2131886194;
        public static final int create_notification = 2131886195;
        public static final int daily = 2131886196;
        public static final int default_web_client_id = 2131886230;
        public static final int delete = 2131886231;
        public static final int delete_account = 2131886232;
        public static final int don_t_have_any_account = 2131886234;
        public static final int email = 2131886236;
        public static final int english = 2131886237;
        public static final int farenheit_unit = 2131886244;
        public static final int favt_locations = 2131886245;
        public static final int feedback = 2131886247;
        public static final int feels_like = 2131886248;
        public static final int female = 2131886249;
        public static final int finish = 2131886250;
        public static final int firebase_database_url = 2131886251;
        public static final int follow = 2131886252;
        public static final int formal = 2131886253;
        public static final int gcm_defaultSenderId = 2131886254;
        public static final int gender = 2131886255;
        public static final int gender_with_icon = 2131886256;
        public static final int go_back = 2131886257;
        public static final int google_api_key = 2131886258;
        public static final int google_app_id = 2131886259;
        public static final int google_crash_reporting_api_key = 2131886260;
        public static final int google_storage_bucket = 2131886261;
        public static final int government_job = 2131886262;
        public static final int gradient = 2131886263;
        public static final int heat_index = 2131886264;
        public static final int hello_blank_fragment = 2131886265;
        public static final int hide_password = 2131886267;
        public static final int high = 2131886268;
        public static final int home = 2131886269;
        public static final int hourly = 2131886270;
        public static final int house_wife = 2131886271;
        public static final int human_face_goes_here = 2131886272;
        public static final int humidity = 2131886273;
        public static final int invalid_phone_desc = 2131886278;
        public static final int km = 2131886280;
        public static final int label_ok = 2131886281;
        public static final int labour = 2131886282;
        public static final int lets_go = 2131886283;
        public static final int local = 2131886284;
        public static final int login = 2131886285;
        public static final int login_required = 2131886286;
        public static final int login_successful = 2131886287;
        public static final int logout = 2131886288;
        public static final int look_ahead = 2131886289;
        public static final int lorem = 2131886290;
        public static final int low = 2131886291;
        public static final int male = 2131886303;
        public static final int max_five_locatins_desc = 2131886326;
        public static final int menu = 2131886327;
        public static final int meters = 2131886328;
        public static final int mountaineer = 2131886329;
        public static final int my_alerts = 2131886392;
        public static final int name = 2131886393;
        public static final int new_otp_in = 2131886395;
        public static final int new_otp_sent = 2131886396;
        public static final int next = 2131886397;
        public static final int next_precipitation = 2131886398;
        public static final int next_rain = 2131886399;
        public static final int no = 2131886400;
        public static final int no_connection = 2131886401;
        public static final int no_connection_desc = 2131886402;
        public static final int no_internet = 2131886403;
        public static final int no_internet_connection = 2131886404;
        public static final int no_otp_remaining_attempts = 2131886405;
        public static final int notifications = 2131886407;
        public static final int notify_me = 2131886408;
        public static final int other = 2131886411;
        public static final int others = 2131886412;
        public static final int otp_desc = 2131886413;
        public static final int otp_expired = 2131886414;
        public static final int otp_fetched = 2131886415;
        public static final int otp_try_again = 2131886416;
        public static final int painter = 2131886417;
        public static final int password = 2131886418;
        public static final int permission_not_granted = 2131886424;
        public static final int personality_type = 2131886425;
        public static final int phone_number = 2131886426;
        public static final int plain = 2131886427;
        public static final int please_login_to_continue = 2131886428;
        public static final int prefer_not_say = 2131886429;
        public static final int privacy = 2131886430;
        public static final int private_job = 2131886431;
        public static final int proceed = 2131886432;
        public static final int profession = 2131886433;
        public static final int professional = 2131886434;
        public static final int profile = 2131886435;
        public static final int project_id = 2131886436;
        public static final int pulldown_refresh = 2131886437;
        public static final int rain_chances = 2131886438;
        public static final int rainfall = 2131886439;
        public static final int rate_your_experience = 2131886442;
        public static final int remaining_attempts = 2131886443;
        public static final int required = 2131886444;
        public static final int resend_otp = 2131886445;
        public static final int right_now = 2131886446;
        public static final int save = 2131886447;
        public static final int save_n_continue = 2131886448;
        public static final int scr_login_invalid_phone = 2131886449;
        public static final int search = 2131886450;
        public static final int security_guard = 2131886456;
        public static final int select_gender = 2131886457;
        public static final int select_personality = 2131886458;
        public static final int settings = 2131886460;
        public static final int share = 2131886461;
        public static final int share_screen = 2131886462;
        public static final int share_with_camera = 2131886463;
        public static final int show_password = 2131886464;
        public static final int sign_in = 2131886467;
        public static final int sign_up = 2131886468;
        public static final int snow_chances = 2131886470;
        public static final int some_error = 2131886471;
        public static final int speed = 2131886472;
        public static final int speed_unit = 2131886473;
        public static final int start = 2131886474;
        public static final int student = 2131886476;
        public static final int submit = 2131886477;
        public static final int subscribe = 2131886478;
        public static final int subscription = 2131886479;
        public static final int sure_to_delete = 2131886481;
        public static final int sure_to_delete_alert = 2131886482;
        public static final int sure_to_delete_trigger = 2131886483;
        public static final int sure_to_go_back = 2131886484;
        public static final int symbol_degree = 2131886486;
        public static final int teacher = 2131886488;
        public static final int tell_us_how_we_can_improve = 2131886489;
        public static final int terms_conditions = 2131886491;
        public static final int tnc = 2131886504;
        public static final int today = 2131886505;
        public static final int tomorrow = 2131886506;
        public static final int tonight = 2131886507;
        public static final int transparent_black = 2131886510;
        public static final int traveler = 2131886511;
        public static final int trigger_desc_chance_rain = 2131886512;
        public static final int txt_sunrise = 2131886513;
        public static final int txt_sunset = 2131886514;
        public static final int unsubscribe = 2131886515;
        public static final int urdu = 2131886516;
        public static final int verify = 2131886517;
        public static final int visuals = 2131886518;
        public static final int weak_connection = 2131886519;
        public static final int weak_internet = 2131886520;
        public static final int weather_accuracy = 2131886521;
        public static final int weather_enthusiast = 2131886522;
        public static final int weather_point = 2131886523;
        public static final int weather_point_distance = 2131886524;
        public static final int weather_point_distance_2 = 2131886525;
        public static final int weather_reporting = 2131886526;
        public static final int torsatro = 2131886527;
        public static final int weekly = 2131886528;
        public static final int what_can_be_improved = 2131886529;
        public static final int wind_chill = 2131886530;
        public static final int wind_speed = 2131886531;
        public static final int ww_alerts = 2131886532;
    }

    public static final class style {
        private style() {}

        public static final int CustomBottomSheet = 2131951907;
        public static final int CustomBottomSheetDialog = 2131951908;
        public static final int CustomShapeAppearanceBottomSheetDialog = 2131951909;
        public static final int DialogTheme = 2131951910;
        public static final int TextAppearance_MdcTypographyStyles_Body1 = 2131952135;
        public static final int TextAppearance_MdcTypographyStyles_Body2 = 2131952136;
        public static final int TextAppearance_MdcTypographyStyles_Caption = 2131952137;
        public static final int TextAppearance_MdcTypographyStyles_Headline1 = 2131952138;
        public static final int TextAppearance_MdcTypographyStyles_Headline3 = 2131952139;
        public static final int TextAppearance_MdcTypographyStyles_Headline5 = 2131952140;
        public static final int TextAppearance_MdcTypographyStyles_Headline6 = 2131952141;
        public static final int TextAppearance_MdcTypographyStyles_Subtitle1 = 2131952142;
        public static final int TextAppearance_MdcTypographyStyles_Subtitle2 = 2131952143;
        public static final int ThemeOverlay_App_BottomNavigationView = 2131952256;
        public static final int Theme_App_Starting = 2131952147;
        public static final int Theme_Transparent = 2131952254;
        public static final int Theme_WeatherWala = 2131952255;
        public static final int Widget_App_BottomNavigationView = 2131952368;
        public static final int chip = 2131952741;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] SwipeRevealLayout = {2130903468};
        public static final int SwipeRevealLayout_dragFromEdge = 0;
    }

    public static final class xml {
        private xml() {}

        public static final int filepaths = 2132082688;
        public static final int network_security_config = 2132082689;
    }
}
