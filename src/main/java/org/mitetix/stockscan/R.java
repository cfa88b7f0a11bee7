package org.mitetix.stockscan;

public final class R {

    public static final class array {
        public static final int languages = 2130903040;
        public static final int server_types = 2130903041;

        private array() {
        }
    }

    public static final class attr {
        public static final int customBgColor = 2130968894;
        public static final int customBgColorActive = 2130968895;
        public static final int customBgColorActiveAlt = 2130968896;
        public static final int customTextColor = 2130968907;
        public static final int customTextColorActive = 2130968908;
        public static final int icDelete = 2130969093;
        public static final int icError = 2130969094;
        public static final int icInformation = 2130969095;
        public static final int icNfc = 2130969096;
        public static final int icOverwrite = 2130969097;
        public static final int icPassword = 2130969098;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int brown = 2131099688;
        public static final int dark_blue = 2131099695;
        public static final int ic_launcher_background = 2131099744;
        public static final int light_blue = 2131099745;
        public static final int orange = 2131100268;
        public static final int purple_200 = 2131100277;
        public static final int purple_500 = 2131100278;
        public static final int purple_700 = 2131100279;
        public static final int red = 2131100280;
        public static final int teal_200 = 2131100293;
        public static final int teal_700 = 2131100294;
        public static final int white = 2131100297;
        public static final int yellow = 2131100298;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_delete_dark = 2131230858;
        public static final int ic_delete_light = 2131230859;
        public static final int ic_error_dark = 2131230860;
        public static final int ic_error_light = 2131230861;
        public static final int ic_information_dark = 2131230862;
        public static final int ic_information_light = 2131230863;
        public static final int ic_launcher_background = 2131230865;
        public static final int ic_launcher_foreground = 2131230866;
        public static final int ic_locale = 2131230867;
        public static final int ic_nfc_dark = 2131230875;
        public static final int ic_nfc_light = 2131230876;
        public static final int ic_overwrite_dark = 2131230877;
        public static final int ic_overwrite_light = 2131230878;
        public static final int ic_password_dark = 2131230879;
        public static final int ic_password_light = 2131230880;
        public static final int logo = 2131230882;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnCancel = 2131296354;
        public static final int btnClearImportedData = 2131296355;
        public static final int btnClearNormData = 2131296356;
        public static final int btnDataboxImport = 2131296357;
        public static final int btnEmailImport = 2131296358;
        public static final int btnExport = 2131296359;
        public static final int btnImport = 2131296360;
        public static final int btnInStock = 2131296361;
        public static final int btnLicenseCheck = 2131296362;
        public static final int btnOK = 2131296363;
        public static final int btnOutStock = 2131296364;
        public static final int btnSettings = 2131296365;
        public static final int dbSettingsLayout = 2131296406;
        public static final int etBarcodeColNo = 2131296446;
        public static final int etDBEighteenth = 2131296447;
        public static final int etDBEighth = 2131296448;
        public static final int etDBEleventh = 2131296449;
        public static final int etDBFifteenth = 2131296450;
        public static final int etDBFifth = 2131296451;
        public static final int etDBFirst = 2131296452;
        public static final int etDBFourteenth = 2131296453;
        public static final int etDBFourth = 2131296454;
        public static final int etDBNineteenth = 2131296455;
        public static final int etDBNinth = 2131296456;
        public static final int etDBSecond = 2131296457;
        public static final int etDBSeventeenth = 2131296458;
        public static final int etDBSeventh = 2131296459;
        public static final int etDBSixteenth = 2131296460;
        public static final int etDBSixth = 2131296461;
        public static final int etDBTenth = 2131296462;
        public static final int etDBThird = 2131296463;
        public static final int etDBThirteenth = 2131296464;
        public static final int etDBTwelfth = 2131296465;
        public static final int etDBTwentieth = 2131296466;
        public static final int etFTPHost = 2131296467;
        public static final int etFTPPassword = 2131296468;
        public static final int etFTPPort = 2131296469;
        public static final int etFTPUsername = 2131296470;
        public static final int etIncomingEmail = 2131296471;
        public static final int etLicenseKey = 2131296472;
        public static final int etLicenseName = 2131296473;
        public static final int etMailHost = 2131296474;
        public static final int etMailPassword = 2131296475;
        public static final int etMailPort = 2131296476;
        public static final int etMailUsername = 2131296477;
        public static final int etNewPassword = 2131296478;
        public static final int etRepeatPassword = 2131296479;
        public static final int extraDBSettings = 2131296483;
        public static final int extraUserSettings = 2131296484;
        public static final int ivLogo = 2131296530;
        public static final int ivNFCLogo = 2131296531;
        public static final int mainFragmentContainerView = 2131296545;
        public static final int spinMailServerType = 2131296710;
        public static final int swFTPSSLEnabled = 2131296732;
        public static final int swMailSSLEnabled = 2131296733;
        public static final int tabSettings = 2131296735;
        public static final int tvDate = 2131296781;
        public static final int tvExportInfo = 2131296782;
        public static final int tvImportInfo = 2131296783;
        public static final int tvInfo = 2131296784;
        public static final int tvTitle = 2131296785;
        public static final int userSettingsLayout = 2131296791;
        public static final int vpSettingsTabs = 2131296801;
        public static final int zxing_barcode_scanner = 2131296812;
        public static final int zxing_barcode_surface = 2131296813;
        public static final int zxing_status_view = 2131296822;
        public static final int zxing_viewfinder_view = 2131296823;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_barcode_scanner = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int activity_nfc = 2131492894;
        public static final int custom_barcode_scanner = 2131492895;
        public static final int fragment_app_settings = 2131492912;
        public static final int fragment_database_settings = 2131492913;
        public static final int fragment_export = 2131492914;
        public static final int fragment_import = 2131492915;
        public static final int fragment_main = 2131492916;
        public static final int fragment_settings = 2131492917;
        public static final int fragment_user_settings = 2131492918;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about_info = 2131820571;
        public static final int app_name = 2131820573;
        public static final int barcode_cancelled = 2131820576;
        public static final int barcode_cancelled_permissions = 2131820577;
        public static final int barcode_is_present = 2131820578;
        public static final int barcode_layout_text = 2131820579;
        public static final int barcode_not_present = 2131820580;
        public static final int barcode_scan_started = 2131820581;
        public static final int barcode_scanned = 2131820582;
        public static final int barcode_start_failed = 2131820583;
        public static final int btn_cancel_text = 2131820590;
        public static final int btn_clear_imported_data_text = 2131820591;
        public static final int btn_clear_normalized_data_text = 2131820592;
        public static final int btn_export_text = 2131820593;
        public static final int btn_import_databox_text = 2131820594;
        public static final int btn_import_email_text = 2131820595;
        public static final int btn_import_text = 2131820596;
        public static final int btn_in_stock_text = 2131820597;
        public static final int btn_license_check_text = 2131820598;
        public static final int btn_ok_text = 2131820599;
        public static final int btn_out_stock_text = 2131820600;
        public static final int btn_settings_text = 2131820601;
        public static final int change_password_title = 2131820602;
        public static final int csv_exporter_db_read = 2131820607;
        public static final int csv_exporter_empty_data = 2131820608;
        public static final int csv_exporter_failed_header_gen = 2131820609;
        public static final int csv_exporter_failed_row_gen = 2131820610;
        public static final int csv_exporter_failed_write = 2131820611;
        public static final int csv_exporter_gen_complete = 2131820612;
        public static final int csv_exporter_headers_gen = 2131820613;
        public static final int csv_exporter_started = 2131820614;
        public static final int csv_importer_adding_cols = 2131820615;
        public static final int csv_importer_cant_connect = 2131820616;
        public static final int csv_importer_data_exists = 2131820617;
        public static final int csv_importer_data_insert_fail = 2131820618;
        public static final int csv_importer_data_inserted = 2131820619;
        public static final int csv_importer_data_saved = 2131820620;
        public static final int csv_importer_empty_file = 2131820621;
        public static final int csv_importer_existing_removed = 2131820622;
        public static final int csv_importer_file_read = 2131820623;
        public static final int csv_importer_max_cols_exceeded = 2131820624;
        public static final int csv_importer_removing_header = 2131820625;
        public static final int csv_importer_sanitization_complete = 2131820626;
        public static final int csv_importer_sanitization_failed = 2131820627;
        public static final int csv_importer_started = 2131820628;
        public static final int csv_importer_success = 2131820629;
        public static final int database_fields_title = 2131820630;
        public static final int databox_reader_fail_init = 2131820631;
        public static final int databox_reader_failed = 2131820632;
        public static final int databox_reader_file_downloaded = 2131820633;
        public static final int db2_data_size = 2131820634;
        public static final int db3_data_size = 2131820635;
        public static final int db_field_eighteenth_text = 2131820636;
        public static final int db_field_eighth_text = 2131820637;
        public static final int db_field_eleventh_text = 2131820638;
        public static final int db_field_fifteenth_text = 2131820639;
        public static final int db_field_fifth_text = 2131820640;
        public static final int db_field_first_text = 2131820641;
        public static final int db_field_fourteenth_text = 2131820642;
        public static final int db_field_fourth_text = 2131820643;
        public static final int db_field_nineteenth_text = 2131820644;
        public static final int db_field_ninth_text = 2131820645;
        public static final int db_field_second_text = 2131820646;
        public static final int db_field_seventeenth_text = 2131820647;
        public static final int db_field_seventh_text = 2131820648;
        public static final int db_field_sixteenth_text = 2131820649;
        public static final int db_field_sixth_text = 2131820650;
        public static final int db_field_tag = 2131820651;
        public static final int db_field_tenth_text = 2131820652;
        public static final int db_field_third_text = 2131820653;
        public static final int db_field_thirteenth_text = 2131820654;
        public static final int db_field_twelfth_text = 2131820655;
        public static final int db_field_twentieth_text = 2131820656;
        public static final int dlg_btn_cancel = 2131820658;
        public static final int dlg_btn_no = 2131820659;
        public static final int dlg_btn_ok = 2131820660;
        public static final int dlg_btn_ok_save = 2131820661;
        public static final int dlg_btn_yes = 2131820662;
        public static final int dlg_error_title = 2131820663;
        public static final int dlg_nfc_overwrite = 2131820664;
        public static final int dlg_nfc_overwrite_msg = 2131820665;
        public static final int dlg_nfc_overwrite_title = 2131820666;
        public static final int dlg_password_hint = 2131820667;
        public static final int dlg_password_title = 2131820668;
        public static final int dlg_set_db_data = 2131820669;
        public static final int dlg_truncate_msg = 2131820670;
        public static final int dlg_truncate_success = 2131820671;
        public static final int dlg_truncate_title = 2131820672;
        public static final int dlg_update_extra = 2131820673;
        public static final int dlg_wrong_pwd = 2131820674;
        public static final int email_settings_title = 2131820675;
        public static final int extra_settings_enabled = 2131820679;
        public static final int extra_settings_not_enabled = 2131820680;
        public static final int ftp_upload_complete = 2131820683;
        public static final int ftp_upload_connection_failed = 2131820684;
        public static final int ftp_upload_failed = 2131820685;
        public static final int ftp_upload_file_uploaded = 2131820686;
        public static final int iv_logo_cont_desc = 2131820690;
        public static final int license_check_conn_err = 2131820700;
        public static final int license_check_download_failed = 2131820701;
        public static final int license_check_failed_validation = 2131820702;
        public static final int license_check_file_read = 2131820703;
        public static final int license_check_init_failed = 2131820704;
        public static final int license_check_initialized = 2131820705;
        public static final int license_check_read_failed = 2131820706;
        public static final int license_info_title = 2131820707;
        public static final int mail_reader_attachment_downloaded = 2131820719;
        public static final int mail_reader_auth_failed = 2131820720;
        public static final int mail_reader_deletion_marked = 2131820721;
        public static final int mail_reader_expunge_inbox = 2131820722;
        public static final int mail_reader_message_retrieved = 2131820723;
        public static final int mail_reader_no_attachment = 2131820724;
        public static final int mail_reader_no_message = 2131820725;
        public static final int mail_reader_store_connected = 2131820726;
        public static final int mail_reader_success = 2131820727;
        public static final int mail_reader_unknown_error = 2131820728;
        public static final int main_failed_license_check = 2131820729;
        public static final int nfc_cache_null = 2131820814;
        public static final int nfc_cancelled = 2131820815;
        public static final int nfc_exception = 2131820816;
        public static final int nfc_not_available = 2131820817;
        public static final int nfc_not_enabled = 2131820818;
        public static final int nfc_not_found = 2131820819;
        public static final int nfc_out_stock_complete = 2131820820;
        public static final int nfc_scan_started = 2131820821;
        public static final int nfc_scanned = 2131820822;
        public static final int nfc_start_failed = 2131820823;
        public static final int nfc_title = 2131820824;
        public static final int nfc_unreadable = 2131820825;
        public static final int nfc_value_overwritten = 2131820826;
        public static final int nfc_value_written = 2131820827;
        public static final int remote_script_fail = 2131820833;
        public static final int remote_script_fail_init = 2131820834;
        public static final int remote_script_success = 2131820835;
        public static final int reset_app_data_title = 2131820836;
        public static final int settings_alphanumeric = 2131820841;
        public static final int settings_alphanumeric_symbols = 2131820842;
        public static final int settings_alphanumeric_symbols_hash = 2131820843;
        public static final int settings_empty = 2131820844;
        public static final int settings_fifteen_or_less = 2131820845;
        public static final int settings_fifty_or_less = 2131820846;
        public static final int settings_five_or_more = 2131820847;
        public static final int settings_fix_errors = 2131820848;
        public static final int settings_invalid_key = 2131820849;
        public static final int settings_invalid_license = 2131820850;
        public static final int settings_invalid_name = 2131820851;
        public static final int settings_letters_underscore = 2131820852;
        public static final int settings_no_semicolon = 2131820853;
        public static final int settings_numeric = 2131820854;
        public static final int settings_one_or_more = 2131820855;
        public static final int settings_one_to_fifteen = 2131820856;
        public static final int settings_saved = 2131820857;
        public static final int settings_should_match = 2131820858;
        public static final int settings_six_or_more = 2131820859;
        public static final int settings_ten_or_less = 2131820860;
        public static final int settings_three_or_more = 2131820861;
        public static final int settings_twenty_or_less = 2131820862;
        public static final int settings_valid_email = 2131820863;
        public static final int settings_valid_host = 2131820864;
        public static final int settings_valid_server = 2131820865;
        public static final int special_fields_title = 2131820868;
        public static final int tab_app_settings_text = 2131820870;
        public static final int tab_database_settings_text = 2131820871;
        public static final int tab_user_settings_text = 2131820872;
        public static final int tv_barcode_col_no = 2131820873;
        public static final int tv_export_text = 2131820874;
        public static final int tv_export_text_alt = 2131820875;
        public static final int tv_ftp_host_text = 2131820876;
        public static final int tv_ftp_password_text = 2131820877;
        public static final int tv_ftp_port_text = 2131820878;
        public static final int tv_ftp_ssl_tsl_text = 2131820879;
        public static final int tv_ftp_username_text = 2131820880;
        public static final int tv_import_text = 2131820881;
        public static final int tv_import_text_alt = 2131820882;
        public static final int tv_incoming_email_text = 2131820883;
        public static final int tv_info_text = 2131820884;
        public static final int tv_license_Name = 2131820885;
        public static final int tv_license_key = 2131820886;
        public static final int tv_mail_host_text = 2131820887;
        public static final int tv_mail_password_text = 2131820888;
        public static final int tv_mail_port_text = 2131820889;
        public static final int tv_mail_ssl_tsl_text = 2131820890;
        public static final int tv_mail_username_text = 2131820891;
        public static final int tv_new_password_text = 2131820892;
        public static final int tv_repeat_password_text = 2131820893;
        public static final int tv_server_type_text = 2131820894;
        public static final int upload_settings_title = 2131820895;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_XLScan = 2131886690;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int nfc_tech_filter = 2132017154;

        private xml() {
        }
    }

    private R() {
    }
}
