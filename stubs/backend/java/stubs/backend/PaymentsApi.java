// Part of the stand-in for the app's web service: payments and the wallet (payment cards with the
// card issuer's 3-D Secure page, promo/referral/gift codes, credit, invoices, access cards with the
// car's card reader, discounts and rewards). Charges go to the billing service's stand-in: the
// store's payments switch (Store.paymentsPaid, false unless test code sets it) declines them.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Requests (params as ServerAccess and the screens send them):
 * <ul>
 * <li>credit_cards (customer_id, page_no): model.CreditCardResponse, 10 a page.</li>
 * <li>add_credit_card (customer_id, card_number, expiry, card_holder_name, cvv, is_default,
 * card_type, card_name): checks the number (Luhn, type), expiry and CVV, and keeps to the card
 * limit of the app data (DashboardApi.MAX_CARD_LIMIT); a card whose issuer asks
 * for 3-D Secure (BIN 400000) is kept pending and the reply's card_info carries ResponseFlag 3 and
 * the issuer's page (Auth_redirect_url); the card is saved when the holder confirms there.</li>
 * <li>update_default_card (customer_id, card_id, card_name, is_default), delete_credit_card
 * (customer_id, card_id): the default card can't be removed.</li>
 * <li>apply_promo_code (customer_id, promo_code): a promo, gift or another customer's referral
 * code, each once per customer (a gift code once at all).</li>
 * <li>credit_ranges, add_credits (customer_id, buy_value), buy_credits (customer_id, credit,
 * email, name, message): credit and gift codes, charged to the default card.</li>
 * <li>customer_invoices (customer_id, page_no), pay_invoice (customer_id, invoice_id encoded);
 * an invoice's invoice_url is that invoice as a PDF.</li>
 * <li>my_cards, delete_my_card (customer_id, card_id), get_nearest_cars (latitude, longitude),
 * swipe_smart_card (customer_id, car_id, card_log_id), get_swipe_card_status and
 * cancel_swipe_card (customer_id, card_log_id): access cards, added by holding the card to the
 * reader of a car ({@link #cardReaderRead}).</li>
 * <li>my_discounts (customer_id, page_no), my_rewards (customer_id), my_rewards_history
 * (customer_id, page_no).</li>
 * </ul>
 * Seed: customer "1" has a default Visa card, two invoices (one unpaid), two discounts and reward
 * points; customer "2" has none of these.
 */
public final class PaymentsApi {

    private static final Map<Store, PaymentsApi> BY_STORE = Collections.synchronizedMap(new WeakHashMap<>());

    /** Page size of the paged lists. */
    static final int LIMIT = 10;
    /** Amounts of credit that can be bought or given. */
    static final List<String> CREDIT_RANGES = Arrays.asList("10", "25", "50", "100");
    /** Card numbers of this issuer (BIN) need the holder's confirmation on the issuer's page. */
    static final String THREE_D_SECURE_BIN = "400000";
    /** Reward points for one reward of REWARD_VALUE euros off. */
    static final int REWARD_STEP = 100;
    static final int REWARD_VALUE = 5;
    /** Credit each side gets for a referral. */
    static final int REFERRAL_CREDIT = 5;
    static final String DECLINED = "Your payment was declined by the card issuer. Please try again or use another card.";

    /** What one customer holds in this area. */
    static final class Account {
        final List<Map<String, Object>> creditCards = new ArrayList<>();
        final List<Map<String, Object>> accessCards = new ArrayList<>();
        final Set<String> usedCodes = new HashSet<>();
        final List<Map<String, Object>> invoices = new ArrayList<>();
        final List<Map<String, Object>> discounts = new ArrayList<>();
        /** Newest first; each: month, title, description, points (int), tag, valid_until, booking_id, transaction_type. */
        final List<Map<String, Object>> rewards = new ArrayList<>();
        boolean redeemedRewards;
    }

    /** A code that can be applied: type "credit" (amount), "pricing_scheme" (fees, a discount) or a gift. */
    static final class Promo {
        String type;
        double credit;
        String signupFee, monthlyFee, annualFee;
        Map<String, Object> discount;
        boolean gift;
        boolean redeemed;
    }

    private final Store store;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Promo> promos = new LinkedHashMap<>();
    /** card_log_id -> log: customer_id, car_id, registration_number, status (pending, read, cancelled), smart_card_id. */
    private final Map<Integer, Map<String, Object>> cardLogs = new LinkedHashMap<>();
    private int nextCardId = 1;
    private int nextInvoiceId = 10231;
    private int nextSmartCardId = 501;
    private int nextCardLogId = 1;
    private int nextGift = 1;

    private PaymentsApi(Store store) {
        this.store = store;
        seed();
    }

    public static void register(Backend b) {
        PaymentsApi api = new PaymentsApi(b.store());
        BY_STORE.put(b.store(), api);
        b.on("credit_cards", api::creditCards);
        b.on("add_credit_card", api::addCreditCard);
        b.on("update_default_card", api::updateDefaultCard);
        b.on("delete_credit_card", api::deleteCreditCard);
        b.on("apply_promo_code", api::applyPromoCode);
        b.on("credit_ranges", api::creditRanges);
        b.on("add_credits", api::addCredits);
        b.on("buy_credits", api::buyCredits);
        b.on("customer_invoices", api::customerInvoices);
        b.on("pay_invoice", api::payInvoice);
        b.on("my_cards", api::myCards);
        b.on("delete_my_card", api::deleteMyCard);
        b.on("get_nearest_cars", api::nearestCars);
        b.on("swipe_smart_card", api::swipeSmartCard);
        b.on("get_swipe_card_status", api::swipeCardStatus);
        b.on("cancel_swipe_card", api::cancelSwipeCard);
        b.on("my_discounts", api::myDiscounts);
        b.on("my_rewards", api::myRewards);
        b.on("my_rewards_history", api::myRewardsHistory);
        b.onPage("/invoices/", api::invoicePdf);
    }

    /** The payments area of a running stand-in. */
    public static PaymentsApi of(Backend b) {
        return BY_STORE.get(b.store());
    }

    /** How many discounts the customer has (the app data's total_discounts). */
    int discountCount(String customerId) {
        return account(customerId).discounts.size();
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        Promo welcome = new Promo();
        welcome.type = "credit";
        welcome.credit = 10;
        promos.put("WELCOME10", welcome);
        Promo student = new Promo();
        student.type = "pricing_scheme";
        student.signupFee = "0";
        student.monthlyFee = "2.50";
        student.annualFee = "25";
        student.discount = discount("Student pricing", "Reduced membership fees while you study.", detail("Monthly fee", "€2.50 instead of €5", "1"), detail("Annual fee", "€25 instead of €55", "0"));
        promos.put("STUDENT", student);

        Store.Customer anna = store.customerById("1");
        if (anna == null) {
            return;
        }
        Account a = account(anna.id());
        Map<String, Object> visa = card(anna.get("first_name") + " " + anna.get("last_name"), "4111111111111111", "09/2028", "1", "");
        visa.put("Default", "1");
        a.creditCards.add(visa);
        a.invoices.add(invoice("08/01/2025 18:40", 25.50, true));
        a.invoices.add(invoice("14/02/2025 09:15", 42.00, false));
        a.discounts.add(discount("Weekend saver", "10% off every trip that starts on a Saturday or Sunday.", detail("Trips from Saturday 00:00", "10% off the time charge", "1"), detail("Trips up to Sunday 23:59", "10% off the time charge", "0")));
        a.discounts.add(discount("Long trips", "Lower hourly rates from the fourth hour.", detail("From 4 hours", "20% off each further hour", "0")));
        a.rewards.add(reward("February 2025", "Trip completed", "Trip of 14/02/2025", 35, "Earned", "14/02/2026", "", 3));
        a.rewards.add(reward("January 2025", "Friend referred", "Your friend took a first trip", 50, "Bonus", "20/01/2026", "", 2));
        a.rewards.add(reward("January 2025", "Trip completed", "Trip of 08/01/2025", 40, "Earned", "08/01/2026", "", 3));
        a.rewards.add(reward("December 2024", "Welcome bonus", "Points for joining", 25, "Welcome", "", "", 1));
        anna.set("total_rewards_points", String.valueOf(points(a)));
    }

    private Map<String, Object> invoice(String created, double amount, boolean paid) {
        Map<String, Object> inv = new LinkedHashMap<>();
        String id = String.valueOf(nextInvoiceId++);
        inv.put("invoice_id", id);
        inv.put("month", month(created));
        inv.put("amount", amount);
        inv.put("total_invoice_amount", euro(amount));
        inv.put("invoice_status", "Trip invoice");
        inv.put("created_datetime", created);
        inv.put("invoice_url", "invoices/" + id + ".pdf");
        setPaid(inv, paid);
        return inv;
    }

    private static void setPaid(Map<String, Object> inv, boolean paid) {
        double amount = (Double) inv.get("amount");
        inv.put("pay_now", paid ? "2" : "1");
        inv.put("paid_status", paid ? "1" : "0");
        inv.put("paid_status_text", paid ? "Paid" : "Unpaid");
        inv.put("display_unpaid_amount", paid ? "0" : "1");
        inv.put("total_unpaid_amount", paid ? euro(0) : euro(amount));
    }

    private static Map<String, Object> discount(String title, String description, Map<String, Object>... details) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("title", title);
        d.put("description", description);
        d.put("banner_image", "");
        d.put("discount_details", new ArrayList<>(Arrays.asList(details)));
        return d;
    }

    private static Map<String, Object> detail(String subTitle, String subDescription, String highlighted) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("sub_title", subTitle);
        d.put("sub_description", subDescription);
        d.put("is_highlighted", highlighted);
        return d;
    }

    private static Map<String, Object> reward(String month, String title, String description, int points, String tag, String validUntil, String bookingId, int type) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("month", month);
        r.put("title", title);
        r.put("description", description);
        r.put("points", points);
        r.put("tag", tag);
        r.put("valid_until", validUntil);
        r.put("booking_id", bookingId);
        r.put("transaction_type", type);
        return r;
    }

    private Account account(String customerId) {
        return accounts.computeIfAbsent(customerId, id -> new Account());
    }

    // ---------------------------------------------------------------- payment cards

    Reply creditCards(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<Map<String, Object>> cards = account(c.id()).creditCards;
        if (cards.isEmpty()) {
            return Reply.failure("ERR004", "You have not added a payment card yet.");
        }
        List<Map<String, Object>> page = page(cards, r.param("page_no", "1"));
        if (page.isEmpty()) {
            return Reply.failure("ERR004", "No more cards.");
        }
        for (int i = 0; i < page.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>(page.get(i));
            row.remove("number");
            page.set(i, row);
        }
        return Reply.success("Payment cards")
                .with("limit", String.valueOf(LIMIT))
                .with("total_count", String.valueOf(cards.size()))
                .with("cards_info", page);
    }

    Reply addCreditCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String number = r.param("card_number", "").replace(" ", "");
        String holder = r.param("card_holder_name", "").trim();
        String cvv = r.param("cvv", "");
        if (holder.isEmpty()) {
            return Reply.failure("ERR001", "Please enter the name on the card.");
        }
        // Any accepted card type passes here with 13 to 19 digits, whereas Mastercard numbers have
        // 16 digits and Visa numbers 13, 16 or 19.
        if (!number.matches("\\d{13,19}") || !luhn(number)) {
            return Reply.failure("ERR007", "The card number is not valid.");
        }
        String type = cardType(number);
        if (type == null || !type.equals(r.param("card_type"))) {
            return Reply.failure("ERR007", "This type of card is not accepted.");
        }
        // A 3- or 4-digit security code passes here for every card type, though Visa and
        // Mastercard cards carry a 3-digit code.
        if (!cvv.matches("\\d{3,4}")) {
            return Reply.failure("ERR007", "The security code is not valid.");
        }
        int[] expiry = expiry(r.param("expiry", ""));
        if (expiry == null) {
            return Reply.failure("ERR007", "The expiry date is not valid.");
        }
        Calendar now = Calendar.getInstance();
        if (expiry[1] < now.get(Calendar.YEAR) || (expiry[1] == now.get(Calendar.YEAR) && expiry[0] < now.get(Calendar.MONTH) + 1)) {
            return Reply.failure("ERR007", "The card has expired.");
        }
        Account a = account(c.id());
        if (a.creditCards.size() >= DashboardApi.MAX_CARD_LIMIT) {
            return Reply.failure("ERR008", "You can add at most " + DashboardApi.MAX_CARD_LIMIT + " payment cards.");
        }
        for (Map<String, Object> saved : a.creditCards) {
            if (number.equals(saved.get("number"))) {
                return Reply.failure("ERR008", "This card is already saved.");
            }
        }
        Map<String, Object> card = card(holder, number, String.format(Locale.ROOT, "%02d/%d", expiry[0], expiry[1]), type, r.param("card_name", ""));
        card.put("wantsDefault", "1".equals(r.param("is_default")));
        Map<String, Object> cardInfo = new LinkedHashMap<>();
        if (number.startsWith(THREE_D_SECURE_BIN)) {
            String ref = IssuerPage.await(this, c.id(), card, r.backend.url());
            cardInfo.put("ResponseFlag", 3);
            cardInfo.put("Auth_redirect_url", IssuerPage.url() + "acs/" + ref);
            return Reply.success("Please confirm the card on your card issuer's page.").with("card_info", cardInfo);
        }
        save(c.id(), card);
        cardInfo.put("ResponseFlag", 1);
        cardInfo.put("Auth_redirect_url", "");
        return Reply.success("Your card has been added.").with("card_info", cardInfo);
    }

    /** Saves a checked card; the first card, or one asked to be, becomes the default. */
    private void save(String customerId, Map<String, Object> card) {
        Account a = account(customerId);
        boolean makeDefault = a.creditCards.isEmpty() || Boolean.TRUE.equals(card.remove("wantsDefault"));
        if (makeDefault) {
            for (Map<String, Object> saved : a.creditCards) {
                saved.put("Default", "0");
            }
        }
        card.put("Default", makeDefault ? "1" : "0");
        a.creditCards.add(card);
    }

    Reply updateDefaultCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Account a = account(c.id());
        Map<String, Object> card = find(a.creditCards, "card_id", r.param("card_id"));
        if (card == null) {
            return Reply.failure("ERR004", "This card could not be found.");
        }
        if (r.params.containsKey("card_name")) {
            card.put("card_name", r.param("card_name").trim());
        }
        if ("1".equals(r.param("is_default"))) {
            for (Map<String, Object> saved : a.creditCards) {
                saved.put("Default", saved == card ? "1" : "0");
            }
            return Reply.success("Your default card has been changed.");
        }
        return Reply.success("Your card has been updated.");
    }

    Reply deleteCreditCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Account a = account(c.id());
        Map<String, Object> card = find(a.creditCards, "card_id", r.param("card_id"));
        if (card == null) {
            return Reply.failure("ERR004", "This card could not be found.");
        }
        if ("1".equals(card.get("Default"))) {
            return Reply.failure("ERR009", "Your default card can't be removed. Please set another card as default first.");
        }
        a.creditCards.remove(card);
        return Reply.success("Your card has been removed.");
    }

    private Map<String, Object> card(String holder, String number, String expiry, String type, String name) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_id", String.valueOf(nextCardId++));
        card.put("card_holder_name", holder);
        card.put("card_name", name);
        card.put("card_number", masked(number));
        card.put("card_type", type);
        card.put("cvv", "***");
        card.put("expiry", expiry);
        card.put("number", number);
        return card;
    }

    /** The default card of the customer, or null. */
    private Map<String, Object> defaultCard(String customerId) {
        return find(account(customerId).creditCards, "Default", "1");
    }

    /**
     * Charges the default card through the billing service: null when paid, else the reply to
     * give (no card, or declined by the billing service's stand-in).
     */
    private Reply charge(String customerId) {
        if (defaultCard(customerId) == null) {
            return Reply.failure("ERR010", "Please add a payment card first.");
        }
        if (!store.paymentsPaid()) {
            return Reply.failure("ERR011", DECLINED);
        }
        return null;
    }

    // ---------------------------------------------------------------- codes and credit

    Reply applyPromoCode(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String code = r.param("promo_code", "").trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            return Reply.failure("ERR001", "Please enter a promo code.");
        }
        Account a = account(c.id());
        Map<String, Object> info = new LinkedHashMap<>();
        Promo promo = promos.get(code);
        Store.Customer referrer = null;
        if (promo == null) {
            for (Store.Customer other : store.customers.values()) {
                if (code.equalsIgnoreCase(other.get("referral_code"))) {
                    referrer = other;
                }
            }
            if (referrer == null) {
                return Reply.failure("ERR012", "This promo code is not valid.");
            }
            if (referrer == c) {
                return Reply.failure("ERR012", "You can't use your own referral code.");
            }
        }
        if (a.usedCodes.contains(code)) {
            return Reply.failure("ERR013", "You have already used this code.");
        }
        if (promo != null && promo.gift && promo.redeemed) {
            return Reply.failure("ERR013", "This gift code has already been used.");
        }
        a.usedCodes.add(code);
        String msg;
        if (referrer != null) {
            addCredit(c, REFERRAL_CREDIT);
            addCredit(referrer, REFERRAL_CREDIT);
            referrer.set("referral_usage", String.valueOf(Integer.parseInt(referrer.get("referral_usage")) + 1));
            referrer.set("earned_credits", amount(Double.parseDouble(referrer.get("earned_credits")) + REFERRAL_CREDIT));
            info.put("type", "referral");
            msg = "Referral code applied. " + euro(REFERRAL_CREDIT) + " credit has been added to your account.";
        } else if ("pricing_scheme".equals(promo.type)) {
            a.discounts.add(promo.discount);
            info.put("type", promo.type);
            info.put("signup_fee", promo.signupFee);
            info.put("monthly_membership_fee", promo.monthlyFee);
            info.put("annual_membership_fee", promo.annualFee);
            msg = "Promo code applied. Your membership fees are now:";
        } else {
            promo.redeemed = true;
            addCredit(c, promo.credit);
            info.put("type", promo.type);
            msg = "Promo code applied. " + euro(promo.credit) + " credit has been added to your account.";
        }
        return Reply.success(msg).with("promo_code_info", info);
    }

    private static void addCredit(Store.Customer c, double euros) {
        c.set("credits", amount(Double.parseDouble(c.get("credits")) + euros));
    }

    Reply creditRanges(Request r) {
        if (r.customer() == null) {
            return noCustomer();
        }
        List<Map<String, String>> ranges = new ArrayList<>();
        for (int i = 0; i < CREDIT_RANGES.size(); i++) {
            Map<String, String> range = new LinkedHashMap<>();
            range.put("id", String.valueOf(i + 1));
            range.put("value", CREDIT_RANGES.get(i));
            ranges.add(range);
        }
        return Reply.success("Credit ranges").with("range_info", ranges);
    }

    Reply addCredits(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String value = r.param("buy_value", "").trim();
        if (!CREDIT_RANGES.contains(value)) {
            return Reply.failure("ERR001", "Please select an amount of credit.");
        }
        Reply refused = charge(c.id());
        if (refused != null) {
            return refused;
        }
        addCredit(c, Double.parseDouble(value));
        return Reply.success(euro(Double.parseDouble(value)) + " credit has been added to your account.");
    }

    Reply buyCredits(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String credit = r.param("credit", "").trim();
        String email = r.param("email", "").trim();
        if (r.param("name", "").trim().isEmpty()) {
            return Reply.failure("ERR001", "Please enter the name of the person you give credit to.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.failure("ERR001", "Please enter a valid e-mail address.");
        }
        if (!CREDIT_RANGES.contains(credit)) {
            return Reply.failure("ERR001", "Please select an amount of credit.");
        }
        Reply refused = charge(c.id());
        if (refused != null) {
            return refused;
        }
        Promo gift = new Promo();
        gift.type = "credit";
        gift.gift = true;
        gift.credit = Double.parseDouble(credit);
        String code = String.format(Locale.ROOT, "GIFT%04d%s", nextGift++, c.customerNumber.substring(c.customerNumber.length() - 2));
        promos.put(code, gift);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("promo_code", code);
        return Reply.success("Your gift of " + euro(gift.credit) + " has been sent to " + email + ".").with("bases_info", info);
    }

    // ---------------------------------------------------------------- invoices

    Reply customerInvoices(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<Map<String, Object>> invoices = new ArrayList<>(account(c.id()).invoices);
        Collections.reverse(invoices);
        List<Map<String, Object>> page = page(invoices, r.param("page_no", "1"));
        if (page.isEmpty()) {
            return Reply.failure("ERR004", "No invoices found.");
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (Map<String, Object> inv : page) {
            Map<String, Object> group = months.isEmpty() ? null : months.get(months.size() - 1);
            if (group == null || !group.get("month").equals(inv.get("month"))) {
                group = new LinkedHashMap<>();
                group.put("month", inv.get("month"));
                group.put("invoice_details", new ArrayList<Map<String, Object>>());
                months.add(group);
            }
            Map<String, Object> row = new LinkedHashMap<>(inv);
            row.remove("month");
            row.remove("amount");
            row.put("invoice_url", r.backend.url() + inv.get("invoice_url"));
            ((List<Map<String, Object>>) group.get("invoice_details")).add(row);
        }
        return Reply.success("Invoices")
                .with("limit", String.valueOf(LIMIT))
                .with("total_count", String.valueOf(invoices.size()))
                .with("invoices_info", months);
    }

    Reply payInvoice(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String invoiceId = r.decrypted("invoice_id");
        Map<String, Object> inv = find(account(c.id()).invoices, "invoice_id", invoiceId);
        if (inv == null) {
            return Reply.failure("ERR004", "This invoice could not be found.");
        }
        if (!"1".equals(inv.get("pay_now"))) {
            return Reply.failure("ERR014", "This invoice has already been paid.");
        }
        Reply refused = charge(c.id());
        if (refused != null) {
            return refused;
        }
        setPaid(inv, true);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("ResponseFlag", "1");
        payment.put("message", "Paid " + inv.get("total_invoice_amount"));
        return Reply.success("Invoice n°" + invoiceId + " of " + inv.get("total_invoice_amount") + " has been paid.").with("payment_info", payment);
    }

    /** GET /invoices/ID.pdf: the invoice with its customer, a one-page PDF. */
    void invoicePdf(Page p) {
        String invoiceId = p.path.substring("/invoices/".length()).replaceAll("\\.pdf$", "");
        for (Map.Entry<String, Account> account : accounts.entrySet()) {
            Map<String, Object> inv = find(account.getValue().invoices, "invoice_id", invoiceId);
            Store.Customer c = store.customerById(account.getKey());
            if (inv != null && c != null) {
                p.file("application/pdf", invoice(invoiceId, c, Arrays.asList(
                        "Date: " + inv.get("created_datetime"),
                        inv.get("invoice_status") + ": " + inv.get("total_invoice_amount"),
                        "Status: " + inv.get("paid_status_text"))));
                return;
            }
        }
        p.html(404, "Invoice", "<p>This invoice could not be found.</p>");
    }

    /** An invoice as a one-page PDF: its number, the customer (name, number, address), then the lines. */
    static byte[] invoice(String number, Store.Customer c, List<String> lines) {
        List<String> all = new ArrayList<>(Arrays.asList("Invoice n°" + number,
                c.get("first_name") + " " + c.get("last_name") + ", customer number " + c.customerNumber,
                String.format("%s, %s %s", c.get("address_line1"), c.get("zipcode"), c.get("city"))));
        all.addAll(lines);
        return pdf(all);
    }

    /** A one-page A4 PDF (Helvetica, WinAnsi): the first line as the heading, then one line each. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 56 780 Td");
        for (int i = 0; i < lines.size(); i++) {
            text.append(i == 0 ? " (" : " T* (").append(lines.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj").append(i == 0 ? " /F1 12 Tf 24 TL" : "");
        }
        text.append(" ET");
        byte[] content = text.toString().getBytes(java.nio.charset.Charset.forName("windows-1252"));
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + content.length + " >>\nstream\n"};
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        out.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            out.writeBytes(((i + 1) + " 0 obj\n" + objects[i]).getBytes(StandardCharsets.ISO_8859_1));
            if (i == objects.length - 1) {
                out.writeBytes(content);
                out.writeBytes("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
            }
            out.writeBytes("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(tail.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- access cards

    Reply myCards(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<Map<String, Object>> cards = account(c.id()).accessCards;
        if (cards.isEmpty()) {
            return Reply.failure("ERR004", "You have not added an access card yet.");
        }
        return Reply.success("Access cards").with("cards_info", cards);
    }

    Reply deleteMyCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<Map<String, Object>> cards = account(c.id()).accessCards;
        Map<String, Object> card = find(cards, "smart_card_id", r.param("card_id"));
        if (card == null) {
            return Reply.failure("ERR004", "This access card could not be found.");
        }
        if (Integer.valueOf(1).equals(card.get("is_default"))) {
            return Reply.failure("ERR009", "Your main access card can't be removed.");
        }
        cards.remove(card);
        return Reply.success("Access card removed").with("cards_info", Collections.singletonMap("message", "Your access card " + card.get("display_card_number") + " has been removed."));
    }

    /** Cars nearest to the point first, with their go base. */
    Reply nearestCars(Request r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.param("latitude"));
            lng = Double.parseDouble(r.param("longitude"));
        } catch (RuntimeException e) {
            return Reply.failure("ERR001", "Missing parameter: latitude, longitude");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> car : store.cars) {
            Map<String, Object> base = base(car);
            String carLat = text(car, "current_latitude", text(base, "latitude", null));
            String carLng = text(car, "current_longitude", text(base, "longitude", null));
            if (carLat == null || carLng == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("car_id", text(car, "car_id", ""));
            row.put("registration_number", text(car, "registration_number", ""));
            row.put("type_name", text(car, "type_name", ""));
            row.put("base_name", text(car, "base_name", text(base, "base_name", "")));
            row.put("address_line1", text(car, "address_line1", text(base, "address_line1", "")));
            row.put("current_latitude", carLat);
            row.put("current_longitude", carLng);
            row.put("image_path", text(car, "image_path", text(car, "car_type_image", "")));
            row.put("display_name", row.get("registration_number") + " - " + row.get("base_name"));
            row.put("bookingavailable", text(car, "bookingavailable", "1"));
            double km = distanceKm(lat, lng, Double.parseDouble(carLat), Double.parseDouble(carLng));
            row.put("km", km);
            row.put("distance", String.format(Locale.ROOT, "%.1f", km));
            data.add(row);
        }
        if (data.isEmpty()) {
            return Reply.failure("ERR004", "There are no cars near you.");
        }
        data.sort((x, y) -> Double.compare((Double) x.get("km"), (Double) y.get("km")));
        for (Map<String, Object> row : data) {
            row.remove("km");
        }
        return Reply.success("Nearest cars").with("cars_info", Collections.singletonMap("cars_data", data));
    }

    /**
     * Starts (card_log_id "0") or retries (the id of a cancelled attempt) adding an access card at
     * a car: the card is then held to the car's reader (cardReaderRead).
     */
    Reply swipeSmartCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        String carId = r.param("car_id");
        String previous = r.param("card_log_id", "0");
        if (!previous.equals("0")) {
            // A retry is at the car of the attempt it repeats.
            Map<String, Object> old = log(c, previous);
            if (old == null) {
                return Reply.failure("ERR004", "This card request could not be found.");
            }
            if (!"cancelled".equals(old.get("status"))) {
                return Reply.failure("ERR015", "This card request is still open.");
            }
            carId = (String) old.get("car_id");
        }
        Map<String, Object> car = find(store.cars, "car_id", carId);
        if (car == null) {
            return Reply.failure("ERR004", "Please select a car.");
        }
        int id = nextCardLogId++;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("customer_id", c.id());
        log.put("car_id", text(car, "car_id", ""));
        log.put("registration_number", text(car, "registration_number", ""));
        log.put("status", "pending");
        cardLogs.put(id, log);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("card_log_id", id);
        info.put("message", "Hold your access card to the card reader behind the windscreen of <b>" + log.get("registration_number") + "</b>.");
        return Reply.success("Card request started").with("cards_info", info);
    }

    Reply swipeCardStatus(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Map<String, Object> log = log(c, r.param("card_log_id"));
        if (log == null) {
            return Reply.failure("ERR004", "This card request could not be found.");
        }
        if ("cancelled".equals(log.get("status"))) {
            return Reply.failure("ERR015", "This card request was cancelled.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("card_log_id", r.param("card_log_id"));
        if ("pending".equals(log.get("status"))) {
            info.put("swipe_status", "0");
            info.put("message", "Waiting for your card.");
        } else {
            Map<String, Object> card = find(account(c.id()).accessCards, "smart_card_id", log.get("smart_card_id"));
            info.put("swipe_status", "1");
            info.put("message", "Your access card <b>" + card.get("display_card_number") + "</b> was added. You can now open cars with it.");
        }
        return Reply.success("Card request status").with("cards_info", info);
    }

    Reply cancelSwipeCard(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Map<String, Object> log = log(c, r.param("card_log_id"));
        if (log == null) {
            return Reply.failure("ERR004", "This card request could not be found.");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        if ("read".equals(log.get("status"))) {
            info.put("r_f", "0");
            info.put("message", "Your card has already been added.");
        } else {
            log.put("status", "cancelled");
            info.put("r_f", "1");
            info.put("message", "We didn't detect your card at <b>" + log.get("registration_number") + "</b>.");
        }
        return Reply.success("Card request cancelled").with("cards_info", info);
    }

    private Map<String, Object> log(Store.Customer c, String cardLogId) {
        try {
            Map<String, Object> log = cardLogs.get(Integer.parseInt(cardLogId));
            return log != null && c.id().equals(log.get("customer_id")) ? log : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The car's side: the card reader of the car reads a chip card (its serial and card number).
     * An open card request at that car takes the card for its customer; false when no request is
     * waiting there.
     */
    public boolean cardReaderRead(String carId, String serialNumber, String cardNumber) {
        synchronized (store) {
            for (Map<String, Object> log : cardLogs.values()) {
                if ("pending".equals(log.get("status")) && log.get("car_id").equals(carId)) {
                    List<Map<String, Object>> cards = account((String) log.get("customer_id")).accessCards;
                    Map<String, Object> card = new LinkedHashMap<>();
                    String id = String.valueOf(nextSmartCardId++);
                    card.put("smart_card_id", id);
                    card.put("card_type_name", "Access card");
                    card.put("chipcard_serialnumber", serialNumber);
                    card.put("chipcard_cardnumber", cardNumber);
                    card.put("chipcard_extension", "");
                    card.put("display_card_number", "•••• " + cardNumber.substring(Math.max(0, cardNumber.length() - 4)));
                    card.put("is_default", cards.isEmpty() ? 1 : 0);
                    card.put("created_datetime", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date()));
                    card.put("message", "");
                    cards.add(card);
                    log.put("status", "read");
                    log.put("smart_card_id", id);
                    return true;
                }
            }
            return false;
        }
    }

    // ---------------------------------------------------------------- wallet

    Reply myDiscounts(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        List<Map<String, Object>> discounts = account(c.id()).discounts;
        if (discounts.isEmpty()) {
            return Reply.failure("ERR004", "You have no discounts yet.");
        }
        return Reply.success("Discounts")
                .with("discount_desc", "<b>Your discounts</b> are applied automatically when you book.")
                .with("limit", LIMIT)
                .with("total_count", String.valueOf(discounts.size()))
                .with("discounts_info", page(discounts, r.param("page_no", "1")));
    }

    Reply myRewards(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Account a = account(c.id());
        int points = points(a);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("balance_points", points);
        info.put("current_points", points % REWARD_STEP);
        info.put("remaining_points", REWARD_STEP - points % REWARD_STEP);
        info.put("balance_value", points / REWARD_STEP * REWARD_VALUE);
        info.put("off_amount", REWARD_VALUE);
        info.put("is_first_rewards", a.redeemedRewards ? 0 : 1);
        info.put("rotationDegree", 0);
        info.put("first_name", c.get("first_name"));
        info.put("greeting", "Hello");
        info.put("no_rewards_text", "You have no reward points yet. Every trip earns points.");
        info.put("msg_how_it_work", Arrays.asList(
                "Earn points with every trip you take.",
                "Every " + REWARD_STEP + " points give you " + euro(REWARD_VALUE) + " off a trip.",
                "Points are valid for one year."));
        info.put("rewards_history_count", String.valueOf(a.rewards.size()));
        info.put("rewards_history_data", historyRows(a.rewards.subList(0, Math.min(3, a.rewards.size()))));
        return Reply.success("Rewards").with("rewards_info", info);
    }

    Reply myRewardsHistory(Request r) {
        Store.Customer c = r.customer();
        if (c == null) {
            return noCustomer();
        }
        Account a = account(c.id());
        List<Map<String, Object>> page = page(a.rewards, r.param("page_no", "1"));
        if (page.isEmpty()) {
            return Reply.failure("ERR004", "No reward history yet.");
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (Map<String, Object> entry : page) {
            Map<String, Object> group = months.isEmpty() ? null : months.get(months.size() - 1);
            if (group == null || !group.get("month").equals(entry.get("month"))) {
                group = new LinkedHashMap<>();
                group.put("month", entry.get("month"));
                group.put("reward_history", new ArrayList<Map<String, Object>>());
                months.add(group);
            }
            ((List<Map<String, Object>>) group.get("reward_history")).addAll(historyRows(Collections.singletonList(entry)));
        }
        return Reply.success("Reward history")
                .with("limit", LIMIT)
                .with("total_count", String.valueOf(a.rewards.size()))
                .with("rewards_history_data", months);
    }

    private static int points(Account a) {
        int points = 0;
        for (Map<String, Object> entry : a.rewards) {
            points += (Integer) entry.get("points");
        }
        return points;
    }

    /** History entries as the app reads them: points as signed text. */
    private static List<Map<String, Object>> historyRows(List<Map<String, Object>> entries) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> row = new LinkedHashMap<>(entry);
            row.remove("month");
            int points = (Integer) entry.get("points");
            row.put("points", (points > 0 ? "+" : "") + points);
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- helpers

    private static Reply noCustomer() {
        return Reply.failure("ERR003", "Your account could not be found. Please log in again.");
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String pageNo) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageNo));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * LIMIT;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + LIMIT)));
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> record : records) {
            if (value.equals(record.get(key)) || value.toString().equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        return null;
    }

    private Map<String, Object> base(Map<String, Object> car) {
        Object baseId = car.get("base_id");
        Map<String, Object> base = baseId == null ? null : find(store.goBases, "base_id", baseId);
        return base == null ? Collections.emptyMap() : base;
    }

    private static String text(Map<String, Object> record, String key, String def) {
        Object value = record.get(key);
        return value == null || value.toString().isEmpty() ? def : value.toString();
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** "1" Visa, "2" Mastercard, "3" Laser, or null for a card not accepted. */
    static String cardType(String number) {
        if (number.startsWith("4")) {
            return "1";
        }
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "2";
        }
        if (Arrays.asList("6304", "6706", "6709", "6771").contains(number.substring(0, 4))) {
            return "3";
        }
        return null;
    }

    /** {month, year} of "MM/yyyy" or "MM/yy", or null. */
    private static int[] expiry(String text) {
        String[] parts = text.trim().split("/");
        if (parts.length != 2 || !parts[0].matches("\\d{1,2}") || !parts[1].matches("\\d{2}|\\d{4}")) {
            return null;
        }
        int month = Integer.parseInt(parts[0]);
        int year = Integer.parseInt(parts[1]);
        if (month < 1 || month > 12) {
            return null;
        }
        return new int[]{month, year < 100 ? 2000 + year : year};
    }

    private static String masked(String number) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < number.length() - 4; i++) {
            out.append('X');
            if (i % 4 == 3) {
                out.append(' ');
            }
        }
        return out.append(number.substring(number.length() - 4)).toString();
    }

    private static String month(String ddMMyyyy) {
        String[] names = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        String[] parts = ddMMyyyy.split("[/ ]");
        return names[Integer.parseInt(parts[1]) - 1] + " " + parts[2];
    }

    private static String amount(double euros) {
        return String.format(Locale.ROOT, "%.2f", euros);
    }

    private static String euro(double euros) {
        return "€" + amount(euros);
    }

    /**
     * Stand-in for the card issuer's 3-D Secure pages (a party apart from the web service, so a
     * server of its own on the loopback interface, shared by every stand-in in this process and
     * started at the first card that needs it). GET /acs/REF shows the page; /acs/REF/confirm
     * saves the card with the web service and sends the browser to its opayo_success.php,
     * /acs/REF/cancel drops it and sends the browser to opayo_error.php.
     */
    static final class IssuerPage {
        private static HttpServer server;
        private static final Map<String, Object[]> WAITING = new HashMap<>();
        private static int nextRef = 1;

        /** Keeps the card until the holder answers; the reference of the page. */
        static synchronized String await(PaymentsApi api, String customerId, Map<String, Object> card, String serviceUrl) {
            start();
            String ref = "3ds" + (nextRef++);
            WAITING.put(ref, new Object[]{api, customerId, card, serviceUrl});
            return ref;
        }

        static synchronized String url() {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }

        private static void start() {
            if (server != null) {
                return;
            }
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/acs/", IssuerPage::exchange);
            // Started from a daemon thread, so the server's own thread is one too and never keeps
            // the process alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private static void exchange(HttpExchange ex) throws IOException {
            try {
                String[] parts = ex.getRequestURI().getPath().substring("/acs/".length()).split("/");
                Object[] waiting;
                synchronized (IssuerPage.class) {
                    waiting = WAITING.get(parts[0]);
                    if (waiting != null && parts.length > 1) {
                        WAITING.remove(parts[0]);
                    }
                }
                if (waiting == null) {
                    send(ex, 404, "<html><body><h1>Unknown or finished authentication</h1></body></html>");
                    return;
                }
                String service = (String) waiting[3];
                if (parts.length > 1 && parts[1].equals("confirm")) {
                    PaymentsApi api = (PaymentsApi) waiting[0];
                    synchronized (api.store) {
                        api.save((String) waiting[1], (Map<String, Object>) waiting[2]);
                    }
                    redirect(ex, service + "payments/opayo_success.php");
                } else if (parts.length > 1) {
                    redirect(ex, service + "payments/opayo_error.php");
                } else {
                    Map<String, Object> card = (Map<String, Object>) waiting[2];
                    send(ex, 200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>3-D Secure</title></head><body>"
                            + "<h1>Confirm your card</h1><p>Card " + card.get("card_number") + " of " + card.get("card_holder_name") + ".</p>"
                            + "<p><a href=\"/acs/" + parts[0] + "/confirm\">Confirm</a> <a href=\"/acs/" + parts[0] + "/cancel\">Cancel</a></p>"
                            + "</body></html>");
                }
            } finally {
                ex.close();
            }
        }

        private static void redirect(HttpExchange ex, String location) throws IOException {
            ex.getResponseHeaders().set("Location", location);
            ex.sendResponseHeaders(302, -1);
        }

        private static void send(HttpExchange ex, int status, String html) throws IOException {
            byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
