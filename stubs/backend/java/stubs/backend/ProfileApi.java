// Part of the stand-in for the app's web service: the profile area (profile updates, licence and
// IDP images, identity verification runs, authorised drivers, favourite go bases). The consent
// choices (save_didomi_vendors) are the sign-in area's.
package stubs.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * One instance per Backend keeps the area's own data: which customers are the authorised drivers
 * of which account, the uploaded images waiting to be submitted, and the open
 * identity-verification runs. An authorised driver is a customer of its
 * own (Store.Customer, no password yet), so e-mail and phone checks cover drivers too.
 * <p>
 * Dates travel as the app shows them, dd/MM/yyyy (the app also sends d/MM/yyyy), except the
 * licence expiry and issue dates, which the app sends as yyyy-MM-dd; every date is kept and
 * answered as dd/MM/yyyy.
 * <ul>
 * <li>update_profile (model.LoginRespose): customer_id and flag: 0 email, 1 first_name +
 * last_name, 2 date_of_birth, 3 phone + p_code, 4 address (address_line1, address_line2, city,
 * state, zipcode, country id, country_of_nationality id), 5 driving_licence / driving_licence2
 * (Base64 JPEG), 6 profile_pic, 8 selfie_image, 9 idp_image ("~"-joined), 10 licence details
 * (license_number, license_expiry, license_issue_date, driver_licence_country, is_first_license),
 * 11 vat_number, 12 submit the uploaded images (licence_front_id, licence_back_id,
 * licence_selfie_id, idp_ids) for review.</li>
 * <li>delete_idp: idp_id. create_personal_profile: customer_id, email.</li>
 * <li>ixsafen_workflow_run / change_ixsafen_workflow: customer_id, driver_id
 * (model.IxsafenWorkflowRun).</li>
 * <li>get_drivers (model.AuthorizedDrivers, paged: page_no), driver_charges (model.DriverCharges),
 * add_driver, update_driver_profile (driver_id, flag 1 name, 2 date of birth, 3 phone, 4 address,
 * 10 licence), check_email_exists, check_phone_exists (model.ResponseModel).</li>
 * <li>go_base_list (model.go_base_search_list: the bases not yet favourite), favourite_go_bases
 * (model.GoBase), like_go_base (is_favorite "1" add, "0" remove; model.LikeBase), all over
 * Store.goBases, whose records keep in favourite_of the ids of the customers that chose them.</li>
 * </ul>
 */
public final class ProfileApi {

    /** Rows per page of get_drivers, go_base_list and favourite_go_bases. */
    static final int PAGE_LIMIT = 10;
    /** Authorised drivers an account may add besides its holder. */
    static final int MAX_DRIVERS = 5;
    /** IDP images a customer may keep. */
    static final int IDP_LIMIT = 5;
    /** Minimum age of a driver, in years. */
    static final int MIN_AGE = 21;
    static final String DRIVER_CHARGE = "5.00";

    /** National number lengths (min, max) by dialing code; other codes take 4 to 15 - code digits. */
    private static final Map<String, int[]> PHONE_LENGTHS = new HashMap<>();

    static {
        PHONE_LENGTHS.put("353", new int[]{7, 9});
        PHONE_LENGTHS.put("44", new int[]{10, 10});
        PHONE_LENGTHS.put("1", new int[]{10, 10});
        PHONE_LENGTHS.put("33", new int[]{9, 9});
        PHONE_LENGTHS.put("34", new int[]{9, 9});
        PHONE_LENGTHS.put("31", new int[]{9, 9});
        PHONE_LENGTHS.put("32", new int[]{8, 9});
        PHONE_LENGTHS.put("41", new int[]{9, 9});
        PHONE_LENGTHS.put("351", new int[]{9, 9});
        PHONE_LENGTHS.put("48", new int[]{9, 9});
        PHONE_LENGTHS.put("45", new int[]{8, 8});
        PHONE_LENGTHS.put("47", new int[]{8, 8});
        PHONE_LENGTHS.put("30", new int[]{10, 10});
        PHONE_LENGTHS.put("49", new int[]{6, 13});
        PHONE_LENGTHS.put("39", new int[]{6, 11});
        PHONE_LENGTHS.put("43", new int[]{4, 13});
        PHONE_LENGTHS.put("46", new int[]{7, 13});
    }

    /** Account customer id -> its authorised drivers' customer ids, in the order added. */
    private final Map<String, List<String>> drivers = new LinkedHashMap<>();
    /** Id of an uploaded image not yet submitted for review -> its customer's id. */
    private final Map<String, String> uploads = new LinkedHashMap<>();
    /** Driver id -> workflow run id of the open identity-verification run. */
    private final Map<String, String> runs = new LinkedHashMap<>();
    private int nextUploadId = 1;
    private int nextRunId = 1;

    private ProfileApi() {
    }

    public static void register(Backend b) {
        ProfileApi api = new ProfileApi();
        b.on("update_profile", api::updateProfile);
        b.on("delete_idp", api::deleteIdp);
        b.on("create_personal_profile", api::createPersonalProfile);
        b.on("ixsafen_workflow_run", api::ixsafenWorkflowRun);
        b.on("change_ixsafen_workflow", api::changeIxsafenWorkflow);
        b.on("get_drivers", api::getDrivers);
        b.on("driver_charges", api::driverCharges);
        b.on("add_driver", api::addDriver);
        b.on("update_driver_profile", api::updateDriverProfile);
        b.on("check_email_exists", api::checkEmailExists);
        b.on("check_phone_exists", api::checkPhoneExists);
        b.on("go_base_list", api::goBaseList);
        b.on("favourite_go_bases", api::favouriteGoBases);
        b.on("like_go_base", api::likeGoBase);
    }

    // ---------------------------------------------------------------------------------------
    // The customer's own profile
    // ---------------------------------------------------------------------------------------

    Reply updateProfile(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        String flag = r.param("flag", "");
        String error;
        String msg;
        switch (flag) {
            case "0":
                error = emailError(r.store, r.param("email"), c);
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                c.set("email", r.param("email").trim());
                msg = "Your email address has been updated";
                break;
            case "1":
                error = nameError(r.param("first_name"), r.param("last_name"));
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                c.set("first_name", r.param("first_name").trim());
                c.set("last_name", r.param("last_name").trim());
                msg = "Your name has been updated";
                break;
            case "2":
                error = birthDateError(r.param("date_of_birth"));
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                c.set("date_of_birth", shown(r.param("date_of_birth")));
                msg = "Your date of birth has been updated";
                break;
            case "3":
                error = phoneError(r.store, r.param("phone"), r.param("p_code"), c);
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                setPhone(c, r.param("phone"), r.param("p_code"));
                msg = "Your phone number has been updated";
                break;
            case "4":
                error = addressError(r, c);
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                setAddress(r, c);
                msg = "Your address has been updated";
                break;
            case "5":
            case "6":
            case "8":
                return uploadImage(r, c, flag);
            case "9":
                return uploadIdp(r, c);
            case "10":
                error = licenceError(r);
                if (error != null) {
                    return Reply.failure("ERR001", error);
                }
                setLicence(r, c);
                msg = "Your licence details have been updated";
                break;
            case "11":
                String vat = r.param("vat_number", "").trim();
                if (!vat.matches("[A-Za-z]{2}[A-Za-z0-9]{2,13}")) {
                    return Reply.failure("ERR001", "Please enter a valid VAT number");
                }
                c.set("vat_number", vat.toUpperCase(Locale.ROOT));
                msg = "Your VAT number has been updated";
                break;
            case "12":
                return submitImages(r, c);
            default:
                return Reply.failure("ERR001", "Invalid flag");
        }
        return Reply.success(msg).with("user_info", c.info);
    }

    /**
     * Flags 5 (driving_licence front / driving_licence2 back), 6 (profile_pic) and 8
     * (selfie_image): the image is kept under a new name and answered with its upload id, which
     * flag 12 later submits. The profile picture needs no review.
     */
    private Reply uploadImage(Request r, Store.Customer c, String flag) {
        String field;
        String kind;
        if (flag.equals("5")) {
            field = r.has("driving_licence2") ? "driving_licence2" : "driving_licence";
            kind = field.equals("driving_licence") ? "licence_front" : "licence_back";
        } else if (flag.equals("6")) {
            field = "profile_pic";
            kind = "profile";
        } else {
            field = "selfie_image";
            kind = "selfie";
        }
        if (!kind.equals("profile") && "0".equals(c.get("enable_licence_upload"))) {
            return Reply.failure("ERR001", "Licence documents cannot be changed at the moment. Please contact support.");
        }
        if (!isJpeg(r.param(field))) {
            return Reply.failure("ERR001", "Please upload a photo (JPEG image)");
        }
        String id = String.valueOf(nextUploadId++);
        String name = kind + "_" + c.id() + "_" + id + ".jpg";
        r.store.uploads.put("uploads/" + (kind.equals("profile") ? "customer" : kind.equals("selfie") ? "selfie" : "licence") + "/" + name,
                Base64.getDecoder().decode(r.param(field).trim()));
        String idField = null;
        switch (kind) {
            case "licence_front":
                c.set("driving_licence", name);
                c.set("dl_1", name);
                idField = "licence_front_id";
                break;
            case "licence_back":
                c.set("driving_licence2", name);
                c.set("dl_2", name);
                idField = "licence_back_id";
                break;
            case "selfie":
                c.set("selfie_image", name);
                c.set("si_image", name);
                idField = "licence_selfie_id";
                break;
            default:
                c.set("profile_pic", name);
                break;
        }
        Map<String, Object> info = new LinkedHashMap<>(c.info);
        if (idField != null) {
            uploads.put(id, c.id());
            info.put(idField, id);
        }
        return Reply.success(kind.equals("profile") ? "Your profile picture has been updated" : "Image uploaded. Save to submit it for review.")
                .with("user_info", info);
    }

    /**
     * Flag 9: each "~"-separated image becomes an IDP of the customer; the reply lists all of the
     * customer's IDPs and, in idp_ids, the ids of the new ones.
     */
    @SuppressWarnings("unchecked")
    private Reply uploadIdp(Request r, Store.Customer c) {
        if ("0".equals(c.get("enable_licence_upload"))) {
            return Reply.failure("ERR001", "Licence documents cannot be changed at the moment. Please contact support.");
        }
        String images = r.param("idp_image", "");
        if (images.isEmpty()) {
            return Reply.failure("ERR001", "Please add a photo of your international driving permit");
        }
        List<Map<String, Object>> list = (List<Map<String, Object>>) c.info.get("idp_image");
        String[] parts = images.split("~");
        if (list.size() + parts.length > IDP_LIMIT) {
            return Reply.failure("ERR001", "You can upload at most " + IDP_LIMIT + " international driving permit images");
        }
        for (String part : parts) {
            if (!isJpeg(part)) {
                return Reply.failure("ERR001", "Please upload a photo (JPEG image)");
            }
        }
        List<String> ids = new ArrayList<>();
        for (String part : parts) {
            String id = String.valueOf(nextUploadId++);
            String name = "idp_" + c.id() + "_" + id + ".jpg";
            r.store.uploads.put("uploads/idp/" + name, Base64.getDecoder().decode(part.trim()));
            Map<String, Object> idp = new LinkedHashMap<>();
            idp.put("idp_id", id);
            idp.put("idp_image", name);
            idp.put("idp_name", name);
            idp.put("isLocalImage", false);
            list.add(idp);
            uploads.put(id, c.id());
            ids.add(id);
        }
        Map<String, Object> info = new LinkedHashMap<>(c.info);
        info.put("idp_ids", String.join(",", ids));
        return Reply.success("International driving permit uploaded").with("user_info", info);
    }

    /**
     * Flag 12: the uploads named by the ids (each the customer's own) are submitted; the licence
     * then waits for review.
     */
    private Reply submitImages(Request r, Store.Customer c) {
        List<String> ids = new ArrayList<>();
        for (String field : new String[]{"licence_front_id", "licence_back_id", "licence_selfie_id", "idp_ids"}) {
            for (String id : r.param(field, "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        if (ids.isEmpty()) {
            return Reply.failure("ERR001", "Please upload your licence photos first");
        }
        for (String id : ids) {
            if (!c.id().equals(uploads.get(id))) {
                return Reply.failure("ERR001", "Unknown image: " + id);
            }
        }
        for (String id : ids) {
            uploads.remove(id);
        }
        c.set("licence_status", "0");
        c.set("license_status_text", "Pending");
        return Reply.success("Your documents have been submitted for review").with("user_info", c.info);
    }

    @SuppressWarnings("unchecked")
    Reply deleteIdp(Request r) {
        String idpId = r.param("idp_id", "");
        for (Store.Customer c : r.store.customers.values()) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) c.info.get("idp_image");
            for (Map<String, Object> idp : list) {
                if (idpId.equals(idp.get("idp_id"))) {
                    if ("0".equals(c.get("enable_licence_upload"))) {
                        return Reply.failure("ERR001", "Licence documents cannot be changed at the moment. Please contact support.");
                    }
                    list.remove(idp);
                    uploads.remove(idpId);
                    return Reply.success("International driving permit removed").with("user_info", c.info);
                }
            }
        }
        return Reply.failure("ERR001", "International driving permit not found");
    }

    /**
     * A business customer's personal profile: a new customer with the same name and phone and
     * the given e-mail, answered with its id.
     */
    Reply createPersonalProfile(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if (!"2".equals(c.get("profile_type"))) {
            return Reply.failure("ERR001", "Only a business account can add a personal profile");
        }
        if ("1".equals(c.get("is_personal_profile"))) {
            return Reply.failure("ERR001", "You already have a personal profile");
        }
        String error = emailError(r.store, r.param("email"), null);
        if (error != null) {
            return Reply.failure("ERR001", error);
        }
        Store.Customer personal = r.store.addCustomer(c.get("first_name"), c.get("last_name"), r.param("email").trim(),
                c.get("phone"), c.get("p_code"), "2");
        personal.set("is_personal_profile", "1");
        personal.set("corporate_profile_id", c.id());
        c.set("is_personal_profile", "1");
        c.set("personal_profile_id", personal.id());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("personal_profile_id", personal.id());
        return Reply.success("Your personal profile has been created. Please check your email to set a password.")
                .with("user_info", info);
    }

    // ---------------------------------------------------------------------------------------
    // Identity verification
    // ---------------------------------------------------------------------------------------

    /**
     * Opens a verification run for the customer or one of the customer's drivers, when the
     * driver's licence country offers it.
     */
    Reply ixsafenWorkflowRun(Request r) {
        Store.Customer driver = accountDriver(r);
        if (driver == null) {
            return Reply.failure("ERR003", "Driver not found");
        }
        Map<String, String> country = r.store.country(driver.get("driving_licence_country"));
        if (country == null || !"1".equals(country.get("ixsafen_enabled"))) {
            return Reply.failure("ERR001", "Identity verification is not available for the country of this licence");
        }
        String runId = "wfr_" + (nextRunId++);
        runs.put(driver.id(), runId);
        driver.set("is_license_via_ixsafen", "1");
        return Reply.success("Verification started").with("ixsafen_workflow_data", workflowData(runId, "0"));
    }

    /** Ends the driver's open run (completed in the SDK): the licence then waits for review. */
    Reply changeIxsafenWorkflow(Request r) {
        Store.Customer driver = accountDriver(r);
        if (driver == null) {
            return Reply.failure("ERR003", "Driver not found");
        }
        String runId = runs.remove(driver.id());
        if (runId == null) {
            return Reply.failure("ERR001", "No verification has been started for this driver");
        }
        driver.set("licence_status", "0");
        driver.set("license_status_text", "Pending");
        return Reply.success("Your documents have been received").with("ixsafen_workflow_data", workflowData(runId, "0"));
    }

    private static Map<String, Object> workflowData(String runId, String reinit) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sdk_token", UUID.randomUUID().toString().replace("-", ""));
        data.put("workflow_run_id", runId);
        data.put("reinit_status", reinit);
        data.put("pode_required", "0");
        data.put("pode_title", "Identity verification");
        data.put("pode_description", "Have your driving licence ready and find a well-lit place.");
        return data;
    }

    // ---------------------------------------------------------------------------------------
    // Authorised drivers
    // ---------------------------------------------------------------------------------------

    /** The account holder first, then the drivers in the order added. */
    Reply getDrivers(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(driverInfo(r.store, c));
        for (String id : drivers.getOrDefault(c.id(), new ArrayList<>())) {
            all.add(driverInfo(r.store, r.store.customerById(id)));
        }
        List<Map<String, Object>> page = page(all, r.param("page_no"));
        if (page.isEmpty()) {
            return Reply.failure("ERR004", "No drivers found");
        }
        return paged(Reply.success("Drivers"), all.size()).with("drivers_info", page);
    }

    Reply driverCharges(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if ("1".equals(c.get("subscription_enabled"))) {
            return Reply.failure("ERR001", "Drivers cannot be added to a subscription account");
        }
        if (drivers.getOrDefault(c.id(), new ArrayList<>()).size() >= MAX_DRIVERS) {
            return Reply.failure("ERR001", "You can add at most " + MAX_DRIVERS + " authorised drivers");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", "1");
        info.put("message", "Each authorised driver costs \u20ac" + DRIVER_CHARGE
                + " per month, charged to your account. Do you want to add a driver?");
        return Reply.success("Driver charges").with("driver_info", info);
    }

    /**
     * A new driver on the account: every section of the form is required and checked as the
     * profile updates check it; the e-mail and phone must be nobody's yet.
     */
    Reply addDriver(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        if ("1".equals(c.get("subscription_enabled"))) {
            return Reply.failure("ERR001", "Drivers cannot be added to a subscription account");
        }
        List<String> list = drivers.computeIfAbsent(c.id(), k -> new ArrayList<>());
        if (list.size() >= MAX_DRIVERS) {
            return Reply.failure("ERR001", "You can add at most " + MAX_DRIVERS + " authorised drivers");
        }
        String error = nameError(r.param("first_name"), r.param("last_name"));
        if (error == null) {
            error = emailError(r.store, r.param("email"), null);
        }
        if (error == null) {
            error = phoneError(r.store, r.param("phone"), r.param("p_code"), null);
        }
        if (error == null) {
            error = birthDateError(r.param("date_of_birth"));
        }
        if (error == null) {
            error = addressError(r, null);
        }
        if (error == null) {
            error = licenceError(r);
        }
        if (error != null) {
            return Reply.failure("ERR001", error);
        }
        Store.Customer d = r.store.addCustomer(r.param("first_name").trim(), r.param("last_name").trim(),
                r.param("email").trim(), r.param("phone"), r.param("p_code"), "2");
        d.set("date_of_birth", shown(r.param("date_of_birth")));
        setAddress(r, d);
        setLicence(r, d);
        d.set("licence_status", "0");
        d.set("license_status_text", "Pending");
        list.add(d.id());
        List<Map<String, Object>> added = new ArrayList<>();
        added.add(driverInfo(r.store, d));
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("is_license_via_ixsafen", d.get("is_license_via_ixsafen"));
        userInfo.put("message", "");
        userInfo.put("r_f", 0);
        return Reply.success(d.get("first_name") + " " + d.get("last_name") + " has been added as an authorised driver")
                .with("drivers_info", added).with("user_info", userInfo);
    }

    /**
     * A driver's section, by flag. A first licence held for less than two years blocks the
     * driver's access (r_f 1 with the reason).
     */
    Reply updateDriverProfile(Request r) {
        Store.Customer d = r.store.customerById(r.param("driver_id"));
        if (d == null || !isDriver(d.id())) {
            return Reply.failure("ERR003", "Driver not found");
        }
        String flag = r.param("flag", "");
        String error;
        int rf = 0;
        String message = "";
        switch (flag) {
            case "1":
                error = nameError(r.param("first_name"), r.param("last_name"));
                if (error == null) {
                    d.set("first_name", r.param("first_name").trim());
                    d.set("last_name", r.param("last_name").trim());
                }
                break;
            case "2":
                error = birthDateError(r.param("date_of_birth"));
                if (error == null) {
                    d.set("date_of_birth", shown(r.param("date_of_birth")));
                }
                break;
            case "3":
                error = phoneError(r.store, r.param("phone"), r.param("p_code"), d);
                if (error == null) {
                    setPhone(d, r.param("phone"), r.param("p_code"));
                }
                break;
            case "4":
                error = addressError(r, d);
                if (error == null) {
                    setAddress(r, d);
                }
                break;
            case "10":
                error = licenceError(r);
                if (error == null) {
                    setLicence(r, d);
                    if ("1".equals(d.get("is_first_license")) && lessThanTwoYears(d.get("license_issue_date"))) {
                        rf = 1;
                        message = "Your driving licence must have been held for at least two years. Access for this driver has been blocked.";
                        d.set("block_account", "1");
                        d.set("licence_status", "2");
                        d.set("license_status_text", "Licence held less than two years");
                    } else {
                        d.set("licence_status", "0");
                        d.set("license_status_text", "Pending");
                    }
                }
                break;
            default:
                error = "Invalid flag";
                break;
        }
        if (error != null) {
            return Reply.failure("ERR001", error);
        }
        Map<String, Object> userInfo = new LinkedHashMap<>();
        userInfo.put("is_license_via_ixsafen", d.get("is_license_via_ixsafen"));
        userInfo.put("message", message);
        userInfo.put("r_f", rf);
        List<Map<String, Object>> updated = new ArrayList<>();
        updated.add(driverInfo(r.store, d));
        return Reply.success("Driver details updated").with("user_info", userInfo).with("drivers_info", updated);
    }

    Reply checkEmailExists(Request r) {
        String error = emailError(r.store, r.param("email"), null);
        return error == null ? Reply.success("Email address available") : Reply.failure("ERR001", error);
    }

    Reply checkPhoneExists(Request r) {
        if (r.customer() == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        String error = phoneError(r.store, r.param("phone"), r.param("p_code"), null);
        return error == null ? Reply.success("Phone number available") : Reply.failure("ERR001", error);
    }

    /** The customer (driver_id = customer_id) or one of the customer's drivers, else null. */
    private Store.Customer accountDriver(Request r) {
        Store.Customer c = r.customer();
        String driverId = r.param("driver_id", "");
        if (c == null) {
            return null;
        }
        if (driverId.equals(c.id())) {
            return c;
        }
        return drivers.getOrDefault(c.id(), new ArrayList<>()).contains(driverId) ? r.store.customerById(driverId) : null;
    }

    private boolean isDriver(String customerId) {
        if (drivers.containsKey(customerId)) {
            return true;
        }
        for (List<String> list : drivers.values()) {
            if (list.contains(customerId)) {
                return true;
            }
        }
        return false;
    }

    /** A customer as model.AuthorizedDrivers.response.drivers_info. */
    private static Map<String, Object> driverInfo(Store store, Store.Customer d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("driver_id", d.id());
        for (String key : new String[]{"first_name", "last_name", "email", "phone", "p_code", "date_of_birth",
                "address_line1", "address_line2", "city", "state", "zipcode", "country_of_nationality", "nationality",
                "driving_licence_country", "license_number", "license_expiry", "license_issue_date", "is_first_license",
                "is_license_via_ixsafen", "licence_status", "license_status_text", "profile_pic", "idp_required",
                "idp_min_limit"}) {
            m.put(key, d.get(key) == null ? "" : d.get(key));
        }
        String countryName = d.get("country_name");
        m.put("country", countryName == null ? "" : countryName);
        m.put("country_id", countryIdByName(store, countryName));
        m.put("block_account", d.get("block_account") == null ? "0" : d.get("block_account"));
        return m;
    }

    // ---------------------------------------------------------------------------------------
    // Favourite go bases
    // ---------------------------------------------------------------------------------------

    /** The go bases that are not yet favourites of the customer. */
    Reply goBaseList(Request r) {
        return baseList(r, false, "bases_info", "No go bases found");
    }

    Reply favouriteGoBases(Request r) {
        return baseList(r, true, "favourite_bases", "You have no favourite go bases yet");
    }

    /** One page of the go bases that are (or are not) favourites of the customer. */
    private static Reply baseList(Request r, boolean favourites, String field, String none) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> base : r.store.goBases) {
            if (favouriteOf(base).contains(c.id()) == favourites) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("base_id", String.valueOf(base.get("base_id")));
                row.put("base_name", base.get("base_name"));
                row.put("address_line1", base.get("address_line1"));
                all.add(row);
            }
        }
        List<Map<String, Object>> page = page(all, r.param("page_no"));
        if (page.isEmpty()) {
            return Reply.failure("ERR004", none);
        }
        return paged(Reply.success(favourites ? "Favourite go bases" : "Go bases"), all.size()).with(field, page);
    }

    Reply likeGoBase(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
        }
        Map<String, Object> base = goBase(r.store, r.param("base_id", ""));
        if (base == null) {
            return Reply.failure("ERR001", "Go base not found");
        }
        List<String> favs = favouriteOf(base);
        String msg;
        String isFavorite = r.param("is_favorite", "");
        if (isFavorite.equals("1")) {
            if (favs.contains(c.id())) {
                return Reply.failure("ERR001", base.get("base_name") + " is already a favourite");
            }
            favs.add(c.id());
            msg = base.get("base_name") + " added to your favourite go bases";
        } else if (isFavorite.equals("0")) {
            if (!favs.remove(c.id())) {
                return Reply.failure("ERR001", base.get("base_name") + " is not a favourite");
            }
            msg = base.get("base_name") + " removed from your favourite go bases";
        } else {
            return Reply.failure("ERR001", "Invalid value of is_favorite");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ResponseFlag", 1);
        return Reply.success(msg).with("base_info", info);
    }

    /** The customer ids that keep the base as a favourite (the go base record's favourite_of). */
    @SuppressWarnings("unchecked")
    private static List<String> favouriteOf(Map<String, Object> base) {
        return (List<String>) base.computeIfAbsent("favourite_of", k -> new ArrayList<String>());
    }

    private static Map<String, Object> goBase(Store store, String baseId) {
        for (Map<String, Object> base : store.goBases) {
            if (String.valueOf(base.get("base_id")).equals(baseId)) {
                return base;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Checks and setters shared by the customer's and the drivers' updates
    // ---------------------------------------------------------------------------------------

    /** null when the e-mail is well formed and no customer but self uses it. */
    private static String emailError(Store store, String email, Store.Customer self) {
        if (email == null || email.trim().isEmpty()) {
            return "Please enter your email address";
        }
        if (!email.trim().matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")) {
            return "Please enter a valid email address";
        }
        Store.Customer owner = store.customerByEmail(email.trim());
        if (owner != null && owner != self) {
            return "This email address is already registered with another account";
        }
        return null;
    }

    private static String nameError(String first, String last) {
        if (first == null || first.trim().isEmpty()) {
            return "Please enter the first name";
        }
        if (last == null || last.trim().isEmpty()) {
            return "Please enter the last name";
        }
        if (!first.trim().matches("[\\p{L}' ]{1,20}") || !last.trim().matches("[\\p{L}' ]{1,20}")) {
            return "Names may only contain letters";
        }
        return null;
    }

    /** A real date (d/M/yyyy) at least MIN_AGE years and at most 100 years ago. */
    private static String birthDateError(String text) {
        Date date = parse(text, "d/M/yyyy");
        if (date == null) {
            return "Please enter a valid date of birth";
        }
        Calendar youngest = Calendar.getInstance();
        youngest.add(Calendar.YEAR, -MIN_AGE);
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -100);
        if (date.after(youngest.getTime())) {
            return "You must be at least " + MIN_AGE + " years old to drive with us";
        }
        if (date.before(oldest.getTime())) {
            return "Please enter a valid date of birth";
        }
        return null;
    }

    /**
     * The number must fit its country (a dialing code of the country list, the national number's
     * length for that code, a trunk 0 dropped except for Italy) and be nobody else's.
     */
    private static String phoneError(Store store, String phone, String pCode, Store.Customer self) {
        if (pCode == null || pCode.trim().isEmpty()) {
            return "Please select the country code";
        }
        if (phone == null || phone.trim().isEmpty()) {
            return "Please enter the phone number";
        }
        String code = pCode.replaceAll("\\D", "");
        boolean known = false;
        for (Map<String, String> country : store.countries) {
            if (country.get("p_code").replaceAll("\\D", "").equals(code)) {
                known = true;
                break;
            }
        }
        if (!known) {
            return "Phone numbers of this country are not accepted";
        }
        if (!phone.replaceAll("[\\s()+-]", "").matches("\\d+")) {
            return "The phone number may only contain digits";
        }
        String number = national(phone, code);
        int[] lengths = PHONE_LENGTHS.get(code);
        int min = lengths != null ? lengths[0] : 4;
        int max = lengths != null ? lengths[1] : 15 - code.length();
        if (number.length() < min || number.length() > max) {
            return "This is not a valid phone number for +" + code;
        }
        for (Store.Customer other : store.customers.values()) {
            if (other == self || other.get("phone") == null || other.get("p_code") == null) {
                continue;
            }
            String otherCode = other.get("p_code").replaceAll("\\D", "");
            if (otherCode.equals(code) && national(other.get("phone"), otherCode).equals(number)) {
                return "This phone number is already registered with another account";
            }
        }
        return null;
    }

    private static String national(String phone, String code) {
        String number = phone.replaceAll("\\D", "");
        if (number.startsWith("0") && !"39".equals(code)) {
            number = number.substring(1);
        }
        return number;
    }

    private static void setPhone(Store.Customer c, String phone, String pCode) {
        String digits = phone.replaceAll("\\D", "");
        String code = "+" + pCode.replaceAll("\\D", "");
        c.set("phone", digits);
        c.set("p_code", code);
        c.set("phoneNumber", code + " " + digits);
    }

    /**
     * Address line 1, city, county and zipcode are required; the country and the nationality,
     * when sent, must be in the country list. The nationality is not asked of a business customer
     * (profile type 2, registration type 1).
     */
    private static String addressError(Request r, Store.Customer self) {
        for (String field : new String[]{"address_line1", "city", "state", "zipcode"}) {
            if (!r.has(field) || r.param(field).trim().isEmpty()) {
                return "Please enter the " + field.replace("address_line1", "address").replace("state", "city or county");
            }
        }
        if (r.store.country(r.param("country")) == null) {
            return "Please select the country";
        }
        boolean business = self != null && "2".equals(self.get("profile_type")) && "1".equals(self.get("registration_type"));
        if (!business && r.store.country(r.param("country_of_nationality")) == null) {
            return "Please select the country of nationality";
        }
        return null;
    }

    private static void setAddress(Request r, Store.Customer c) {
        c.set("address_line1", r.param("address_line1").trim());
        c.set("address_line2", r.param("address_line2", "").trim());
        c.set("city", r.param("city").trim());
        c.set("state", r.param("state").trim());
        c.set("zipcode", r.param("zipcode").trim());
        c.set("country_name", r.store.country(r.param("country")).get("country_name"));
        Map<String, String> nationality = r.store.country(r.param("country_of_nationality"));
        if (nationality != null) {
            c.set("country_of_nationality", nationality.get("country_id"));
            c.set("nationality", nationality.get("country_name"));
        }
    }

    /**
     * Licence number, expiry (yyyy-MM-dd, in the future), issue date (yyyy-MM-dd, in the past)
     * and the issuing country of the list; is_first_license "1" or "0" when the licence was issued
     * less than two years ago.
     */
    private static String licenceError(Request r) {
        String number = r.param("license_number", "").trim();
        if (!number.matches("[A-Za-z0-9 -]{4,20}")) {
            return "Please enter a valid licence number";
        }
        Date expiry = parse(r.param("license_expiry"), "yyyy-MM-dd");
        Date issued = parse(r.param("license_issue_date"), "yyyy-MM-dd");
        if (expiry == null || !expiry.after(new Date())) {
            return "Your licence has expired or the expiry date is not valid";
        }
        if (issued == null || issued.after(new Date())) {
            return "Please enter a valid issue date";
        }
        if (r.store.country(r.param("driver_licence_country")) == null) {
            return "Please select the country that issued the licence";
        }
        String first = r.param("is_first_license", "");
        if (lessThanTwoYears(shown(issued)) && !first.equals("1") && !first.equals("0")) {
            return "Please tell us whether this is your first licence";
        }
        return null;
    }

    private static void setLicence(Request r, Store.Customer c) {
        Map<String, String> country = r.store.country(r.param("driver_licence_country"));
        c.set("license_number", r.param("license_number").trim().toUpperCase(Locale.ROOT));
        c.set("license_expiry", shown(parse(r.param("license_expiry"), "yyyy-MM-dd")));
        c.set("license_issue_date", shown(parse(r.param("license_issue_date"), "yyyy-MM-dd")));
        c.set("driving_licence_country", country.get("country_id"));
        c.set("idp_required", country.get("idp_required"));
        c.set("idp_min_limit", country.get("idp_min_limit"));
        c.set("is_license_via_ixsafen", country.get("ixsafen_enabled"));
        c.set("is_first_license", r.param("is_first_license", ""));
    }

    private static boolean lessThanTwoYears(String shownDate) {
        Date issued = parse(shownDate, "d/M/yyyy");
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.add(Calendar.YEAR, -2);
        return issued != null && issued.after(twoYearsAgo.getTime());
    }

    /** True when the text is Base64 of a JPEG image. */
    private static boolean isJpeg(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return false;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(base64.trim());
            return bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String countryIdByName(Store store, String name) {
        for (Map<String, String> country : store.countries) {
            if (country.get("country_name").equalsIgnoreCase(name == null ? "" : name)) {
                return country.get("country_id");
            }
        }
        return "";
    }

    private static Date parse(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** d/M/yyyy text as dd/MM/yyyy. */
    private static String shown(String text) {
        return shown(parse(text, "d/M/yyyy"));
    }

    private static String shown(Date date) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date);
    }

    /** Rows of page page_no (1-based; missing or invalid: 1). */
    private static <T> List<T> page(List<T> all, String pageNo) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo == null ? "1" : pageNo.trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_LIMIT;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_LIMIT)));
    }

    private static Reply paged(Reply reply, int total) {
        return reply.with("limit", String.valueOf(PAGE_LIMIT)).with("total_count", String.valueOf(total));
    }
}
