/*
 * Stand-in for the mBills REST server, which cannot be reached from here: a small in-memory HTTP server for the
 * tests and the README example. It signs with a key pair of its own, so AuthVerificator answers false for it.
 */
package mbills;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class MbillsServer {
    private static final String BASE = "/MBillsWS/API/v1/";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String[] STATUS_FIELDS = {"transactionid", "status", "orderid", "channelid",
            "transactiontype", "amount", "settledamount", "fees", "currency", "valuedate"};

    private final List<ObjectNode> transactions = new CopyOnWriteArrayList<>();
    private final List<byte[]> documents = new CopyOnWriteArrayList<>();
    private final AtomicLong paymentTokenNumbers = new AtomicLong(100000);
    private final String apiKey;
    private final String secretKey;
    private final KeyPair keyPair;

    private MbillsServer(String apiKey, String secretKey) throws GeneralSecurityException {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    }

    public static HttpServer start(int port, String apiKey, String secretKey) throws Exception {
        MbillsServer mbills = new MbillsServer(apiKey, secretKey);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(BASE, mbills::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("mBills stand-in at http://localhost:" + server.getAddress().getPort() + "/MBillsWS/API");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 401;
        byte[] answer = new byte[0];
        try {
            String nonce = authenticate(exchange);
            if (nonce != null) {
                String path = exchange.getRequestURI().getPath().substring(BASE.length());
                answer = JSON.writeValueAsBytes(sign(route(exchange.getRequestMethod(), path, exchange.getRequestBody().readAllBytes()), nonce));
                code = 200;
            }
        } catch (NoSuchElementException e) {
            code = 404;
        } catch (IllegalArgumentException e) {
            code = 400;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The nonce of a request that Authenticator signed with this API key and secret key, else null. */
    private String authenticate(HttpExchange exchange) throws GeneralSecurityException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6))).split(":", 2);
        String[] username = credentials[0].split("\\.");
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath();
        byte[] password = MessageDigest.getInstance("SHA-256").digest((credentials[0] + secretKey + url).getBytes());
        boolean valid = credentials.length == 2 && username.length == 3 && username[0].equals(apiKey)
                && credentials[1].equals(String.format("%064x", new BigInteger(1, password)));
        return valid ? username[1] : null;
    }

    private ObjectNode route(String method, String path, byte[] body) throws IOException {
        String[] p = path.split("/");
        switch (method + " " + (p.length == 2 ? path : p[p.length - 1])) {
            case "GET system/test":
                return JSON.createObjectNode();
            case "POST transaction/sale":
                return status(create(json(body), "PAYMENT")).put("paymenttokennumber", paymentTokenNumbers.incrementAndGet());
            case "POST transaction/saleposquick":
                ObjectNode quickSale = json(body);
                if (quickSale.path("paymenttoken").asText("").isEmpty()) {
                    throw new IllegalArgumentException("paymenttoken is empty");
                }
                return status(pay(create(quickSale, "PAYMENT")));
            case "PUT fursconfirmationdata":
                ObjectNode furs = find(has("transactionid", p[1]));
                furs.setAll(json(body).retain("zoi", "eor"));
                return status(furs);
            case "PUT void":
                ObjectNode voided = find(has("transactionid", p[1])).put("status", 4);
                if (voided.hasNonNull("webhookurl")) {
                    callback(voided.get("webhookurl").asText(), status(voided));
                }
                return status(voided);
            case "POST refund":
                ObjectNode refund = json(body).retain("amount");
                refund.setAll(find(has("transactionid", p[1])).deepCopy().retain("orderid", "channelid", "currency"));
                return status(pay(create(refund, "REFUND")));
            case "GET status":
                return status(find(p.length == 3 ? has("transactionid", p[1]) : has("channelid", p[2]).and(has("orderid", p[4]))));
            case "POST document/upload":
                if (body.length == 0) {
                    throw new IllegalArgumentException("document is empty");
                }
                documents.add(body);
                return JSON.createObjectNode().put("documentid", "document-" + documents.size());
            case "POST attachdocument":
                ObjectNode attached = find(p.length == 4 ? has("zoi", p[2]) : has("transactionid", p[1]));
                attached.put("document", body);
                return status(attached);
            default:
                throw new NoSuchElementException(path);
        }
    }

    private ObjectNode create(ObjectNode transaction, String type) {
        transaction.put("transactionid", UUID.randomUUID().toString()).put("transactiontype", type)
                .put("status", 0).put("settledamount", 0).put("fees", 0);
        transactions.add(transaction);
        return transaction;
    }

    private static ObjectNode pay(ObjectNode transaction) {
        transaction.put("status", 3).put("valuedate", LocalDate.now().toString()).set("settledamount", transaction.get("amount"));
        return transaction;
    }

    private ObjectNode find(Predicate<ObjectNode> match) {
        return transactions.stream().filter(match).findFirst().get();
    }

    private static Predicate<ObjectNode> has(String field, String value) {
        return transaction -> value.equals(transaction.path(field).asText());
    }

    private static ObjectNode status(ObjectNode transaction) {
        return transaction.deepCopy().retain(STATUS_FIELDS);
    }

    private ObjectNode sign(ObjectNode answer, String nonce) throws GeneralSecurityException {
        long timestamp = System.currentTimeMillis() / 1000;
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        signature.update((apiKey + nonce + timestamp + answer.path("transactionid").asText()).getBytes());
        answer.putObject("auth").put("nonce", Long.parseLong(nonce)).put("timestamp", timestamp)
                .put("signature", Base64.getEncoder().encodeToString(signature.sign()));
        return answer;
    }

    private static void callback(String url, ObjectNode status) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        JSON.writeValue(connection.getOutputStream(), status);
        connection.getResponseCode();
    }

    private static ObjectNode json(byte[] body) throws IOException {
        return (ObjectNode) JSON.readTree(body);
    }
}
