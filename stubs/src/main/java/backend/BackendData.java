/*
 * Stand-in for the app's backend (the server behind https://api.example/reservationInterface/):
 * its state and rules. Starts from backend/seed.json; BackendServer serves it over HTTP.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class BackendData {

    /** A refused request: its code and message go into the answer. */
    public static final class Refusal extends RuntimeException {
        public final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Customer {
        String id, phone, name, idCard, customerStatus, registerDate, customerAddress, cid, idCardAddress;
    }

    static final class Notice {
        String id, title, content, createDate;
    }

    static final class Reservation {
        String customerId, reservationDateTime, singleReservationCount, longitude, latitude;
        JsonObject promotion;
        int status;
    }

    static final class Seed {
        List<Customer> customers;
        List<JsonObject> promotions;
        List<Notice> notices;
        List<JsonObject> articles;
        JsonObject version;
    }

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final Seed seed;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Reservation> reservations = new ArrayList<>();
    private final Map<String, Set<String>> readNotices = new HashMap<>();
    private int nextId;

    BackendData(Reader seedJson) {
        seed = gson.fromJson(seedJson, Seed.class);
        for (Customer c : seed.customers) nextId = Math.max(nextId, Integer.parseInt(c.id));
    }

    static BackendData fromSeed() {
        try (Reader r = new InputStreamReader(
                BackendData.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return new BackendData(r);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized void sendSms(String phone) {
        if (!phone.matches("\\d{11}")) throw new Refusal(1003, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
    }

    /** Checks the issued code (one use), registers a new phone, and opens a session. */
    synchronized JsonObject login(String phone, String smsCode) {
        if (!smsCode.equals(smsCodes.get(phone))) throw new Refusal(1003, "验证码错误");
        smsCodes.remove(phone);
        Customer c = byPhone(phone);
        if (c == null) {
            c = new Customer();
            c.id = String.valueOf(++nextId);
            c.phone = phone;
            c.customerStatus = "0";
            c.registerDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            seed.customers.add(c);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, c.id);
        JsonObject json = customer(c);
        json.addProperty("token", token);
        return json;
    }

    /** The customer of a session; `who` (its id or phone, as the request names it) must be that customer. */
    synchronized Customer session(String token, String who) {
        Customer c = token == null ? null : byId(tokens.get(token));
        if (c == null || !(who.equals(c.id) || who.equals(c.phone))) throw new Refusal(1001, "登录已失效，请重新登录");
        return c;
    }

    JsonObject customer(Customer c) {
        return gson.toJsonTree(c).getAsJsonObject();
    }

    synchronized void bindCid(Customer c, String cid) {
        c.cid = cid;
    }

    synchronized void realNameAuth(Customer c, String name, String idCard, String address) {
        Customer holder = byIdCard(idCard);
        if (holder != null && holder != c) throw new Refusal(1005, "该身份证已被其他账号认证，请找回身份");
        c.name = name;
        c.idCard = idCard;
        c.idCardAddress = address;
        c.customerStatus = "2";
    }

    /** Moves a real-name identity that another account holds to this customer. */
    synchronized void verifyIdentity(Customer c, String idCard, String realName) {
        Customer holder = byIdCard(idCard);
        if (holder == null || !realName.equals(holder.name)) throw new Refusal(1005, "身份信息不匹配");
        if (holder != c) {
            c.name = holder.name;
            c.idCard = holder.idCard;
            c.idCardAddress = holder.idCardAddress;
            c.customerStatus = "2";
            holder.name = null;
            holder.idCard = null;
            holder.idCardAddress = null;
            holder.customerStatus = "0";
        }
    }

    synchronized void cancel(Customer c) {
        seed.customers.remove(c);
        tokens.values().removeIf(c.id::equals);
        reservations.removeIf(r -> r.customerId.equals(c.id));
        readNotices.remove(c.id);
    }

    synchronized void submitAddress(Customer c, String address) {
        if (address.trim().isEmpty()) throw new Refusal(1003, "地址不能为空");
        c.customerAddress = address;
    }

    /** A PNG of a QR code naming the customer and the time, Base64-encoded. */
    String qrCode(Customer c) {
        try {
            BitMatrix m = new QRCodeWriter().encode("customer:" + c.id + ":" + System.currentTimeMillis(),
                    BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JsonObject promotions(int page, int size) {
        return page(new ArrayList<JsonElement>(seed.promotions), page, size);
    }

    synchronized JsonObject reservations(Customer c, int page, int size) {
        List<JsonElement> items = new ArrayList<>();
        for (int i = reservations.size() - 1; i >= 0; i--) {
            Reservation r = reservations.get(i);
            if (!r.customerId.equals(c.id)) continue;
            JsonObject p = r.promotion;
            JsonObject json = new JsonObject();
            json.add("promotionId", p.get("id"));
            json.add("promotionName", p.get("promotionName"));
            json.addProperty("status", r.status);
            json.addProperty("reservationDateTime", r.reservationDateTime);
            json.addProperty("singleReservationCount", r.singleReservationCount);
            json.add("product", p.get("product"));
            json.add("corporateName", p.get("corporateName"));
            json.add("deliveryStartTime", p.get("deliveryStartTime"));
            json.add("deliveryEndTime", p.get("deliveryEndTime"));
            JsonObject info = new JsonObject();
            info.add("endDateTime", p.get("endDateTime"));
            json.add("promotionInfo", info);
            items.add(json);
        }
        return page(items, page, size);
    }

    /** Code 1002 when the customer has no address; a reservation starts waiting for its result (status 0). */
    synchronized void startReservation(Customer c, String promotionId, String count, String longitude, String latitude) {
        JsonObject promotion = null;
        for (JsonObject p : seed.promotions) if (p.get("id").getAsString().equals(promotionId)) promotion = p;
        if (promotion == null) throw new Refusal(1004, "活动不存在");
        if (c.customerAddress == null || c.customerAddress.isEmpty()) throw new Refusal(1002, "请先完善收货地址");
        int status = promotion.get("promotionStatus").getAsInt();
        if (status != 2) throw new Refusal(1005, status == 1 ? "活动未开始" : "活动已结束");
        for (Reservation r : reservations) {
            if (r.customerId.equals(c.id) && r.promotion == promotion) throw new Refusal(1005, "您已预约过该活动");
        }
        Reservation r = new Reservation();
        r.customerId = c.id;
        r.promotion = promotion;
        r.singleReservationCount = count;
        r.longitude = longitude;
        r.latitude = latitude;
        r.reservationDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        reservations.add(r);
    }

    synchronized JsonObject notices(Customer c, int page, int size) {
        Set<String> read = readNotices.getOrDefault(c.id, new HashSet<>());
        List<JsonElement> items = new ArrayList<>();
        for (Notice n : seed.notices) {
            JsonObject notice = new JsonObject();
            notice.addProperty("title", n.title);
            notice.addProperty("content", n.content);
            JsonObject json = new JsonObject();
            json.addProperty("isRead", read.contains(n.id) ? "1" : "0");
            json.addProperty("createDate", n.createDate);
            json.addProperty("content", notice.toString());
            items.add(json);
        }
        return page(items, page, size);
    }

    synchronized void markNoticesRead(Customer c) {
        Set<String> read = readNotices.computeIfAbsent(c.id, k -> new HashSet<>());
        for (Notice n : seed.notices) read.add(n.id);
    }

    synchronized JsonObject unreadCount(Customer c) {
        Set<String> read = readNotices.getOrDefault(c.id, new HashSet<>());
        int count = 0;
        for (Notice n : seed.notices) if (!read.contains(n.id)) count++;
        JsonObject json = new JsonObject();
        json.addProperty("smsCount", count);
        return json;
    }

    /** The newest release, as the settings payload {"data": {"config": {...}}}. */
    synchronized JsonObject version() {
        JsonObject settings = new JsonObject();
        settings.add("config", seed.version);
        JsonObject json = new JsonObject();
        json.add("data", settings);
        return json;
    }

    synchronized JsonObject articles() {
        return page(new ArrayList<JsonElement>(seed.articles), 1, Math.max(1, seed.articles.size()));
    }

    /** Page `page` (from 1) of `size` items, with the total count. */
    private static JsonObject page(List<JsonElement> all, int page, int size) {
        if (page < 1 || size < 1) throw new Refusal(1003, "分页参数错误");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject json = new JsonObject();
        json.add("items", items);
        json.addProperty("total", all.size());
        return json;
    }

    private Customer byPhone(String phone) {
        for (Customer c : seed.customers) if (phone.equals(c.phone)) return c;
        return null;
    }

    private Customer byId(String id) {
        for (Customer c : seed.customers) if (c.id.equals(id)) return c;
        return null;
    }

    private Customer byIdCard(String idCard) {
        for (Customer c : seed.customers) if (idCard.equals(c.idCard)) return c;
        return null;
    }
}
