/*
 * Integration tests of the MbillsApi proxy against one HTTP server started per class by
 * MbillsServer.start with API key "key" and secret "secret". Every sale is built by the sale
 * helper (12.50 EUR, channel shop) with its own order id, so lookups by order id stay unambiguous
 * while all tests share that server. The webhook test runs a second local server and gathers
 * callbacks in a thread-safe list; the document tests send an XML Header wrapped as multipart form
 * data by bill.
 */
package si.quasara.mbills.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.MediaType;

import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataOutput;
import org.jboss.resteasy.plugins.server.sun.http.SunHttpJaxrsServer;
import org.junit.BeforeClass;
import org.junit.Test;

import mbills.MbillsServer;
import si.quasara.mbills.data.Auth;
import si.quasara.mbills.data.FursConfirmationData;
import si.quasara.mbills.data.RefundRequest;
import si.quasara.mbills.data.SalePosQuickResponse;
import si.quasara.mbills.data.SalePosQuickTransaction;
import si.quasara.mbills.data.SaleResponse;
import si.quasara.mbills.data.SaleTransaction;
import si.quasara.mbills.data.StatusResponse;
import si.quasara.mbills.data.TransactionStatus;
import si.quasara.mbills.data.VoidRequest;
import si.quasara.mbills.data.document.Header;
import si.quasara.mbills.webhook.WebHookServiceApi;

public class MbillsApiTest {
    /**
     * Used only to turn status answers back into JSON text for substring checks.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Shared by every test and set once in startMbills.
     */
    private static HttpServer mbills;
    private static MbillsApi api;

    @BeforeClass
    public static void startMbills() throws Exception {
        // Port 0 here; proxy reads the bound port back from the returned HttpServer instead of
        // assuming one.
        mbills = MbillsServer.start(0, "key", "secret");
        api = proxy("secret");
    }

    /**
     * Builds a fresh client on each call with the given secret, so a test can make a proxy with
     * wrong credentials beside the shared one.
     */
    private static MbillsApi proxy(String secretKey) {
        String baseUrl = "http://localhost:" + mbills.getAddress().getPort() + "/MBillsWS/API";
        return new ResteasyClientBuilder().build().register(new MbillsBasicAuthentication(new Authenticator("key", secretKey)))
                .target(baseUrl).proxy(MbillsApi.class);
    }

    @Test
    public void testNeedsTheSecretKey() {
        // A non-null nonce in the auth block marks success; a proxy with secret "wrong" must get
        // NotAuthorizedException instead.
        assertNotNull(api.test().getAuth().getNonce());
        assertThrows(NotAuthorizedException.class, () -> proxy("wrong").test());
    }

    @Test
    public void signatureNotMadeByMbillsIsRejected() throws Exception {
        Auth auth = api.test().getAuth();
        // Both verifications must come out false: one with the answer's nonce plus one, one with
        // the nonce unchanged, each with an empty transaction id.
        assertFalse(new AuthVerificator("key", "", auth.getNonce() + 1).verify(auth));
        assertFalse(new AuthVerificator("key", "", auth.getNonce()).verify(auth));
    }

    @Test
    public void saleIsFoundByIdAndByOrderId() throws Exception {
        SaleResponse sale = api.makeSale(sale(new SaleTransaction(), "order-1"));
        assertEquals(TransactionStatus.ACCEPTED, sale.getStatus());
        assertNotNull(sale.getPaymentTokenNumber());
        // The trailing comma makes the check exact: 12.50 must come back as 1250, and 12500 would
        // not match.
        assertTrue(JSON.writeValueAsString(api.getStatus(sale.getTransactionId())).contains("\"amount\":1250,"));
        // Lookup by channel shop and order-1 must give the same transaction id as the sale.
        assertEquals(sale.getTransactionId(), api.getStatusByOrderId("shop", "order-1").getTransactionId());
    }

    @Test
    public void quickSaleIsPaidAndRefunded() throws Exception {
        // Same base fields as a plain sale plus payment token 123456; the answer must already be
        // PAID.
        SalePosQuickTransaction quickSale = sale(new SalePosQuickTransaction(), "order-2");
        quickSale.setPaymentToken("123456");
        SalePosQuickResponse paid = api.makeSalePosQuick(quickSale);
        assertEquals(TransactionStatus.PAID, paid.getStatus());
        RefundRequest refund = new RefundRequest();
        // Refunds the full 12.50, sent as 1250.
        refund.setAmount(new BigDecimal("12.50"));
        String refundId = api.refund(paid.getTransactionId(), refund).getTransactionId();
        // The refund gets its own transaction id, and its status must name transaction type
        // REFUND.
        assertTrue(JSON.writeValueAsString(api.getStatus(refundId)).contains("\"transactiontype\":\"REFUND\""));
    }

    @Test
    public void voidIsReportedToTheWebhook() throws Exception {
        // Callbacks run on the webhook server's threads, so they go into a CopyOnWriteArrayList
        // that the test thread reads.
        List<StatusResponse> received = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port; the webhook URL below is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        SunHttpJaxrsServer webhook = new SunHttpJaxrsServer();
        webhook.setHttpServer(server);
        webhook.getDeployment().getResources().add(new WebHookServiceApi() {
            @Override
            public void handleCallback(StatusResponse statusResponse) {
                received.add(statusResponse);
            }
        });
        webhook.start();
        try {
            SaleTransaction sale = sale(new SaleTransaction(), "order-3");
            sale.setWebhookUrl("http://localhost:" + server.getAddress().getPort() + "/mbills/v1/webhook");
            String id = api.makeSale(sale).getTransactionId();
            assertEquals(TransactionStatus.VOIDED, api.voidTransaction(id, new VoidRequest()).getStatus());
            // received.get(0) is read right after voidTransaction returns, with no waiting, so the
            // callback must be delivered before the void answer comes back.
            assertEquals(id, received.get(0).getTransactionId());
            assertEquals(TransactionStatus.VOIDED, received.get(0).getStatus());
        } finally {
            // Runs even when an assertion fails, so the webhook port is released.
            server.stop(0);
        }
    }

    @Test
    public void documentsAreUploadedAndAttached() throws Exception {
        // An upload on its own must return a document id.
        assertNotNull(api.uploadDocument(bill()).getDocumentId());
        String id = api.makeSale(sale(new SaleTransaction(), "order-4")).getTransactionId();
        // Attaching by transaction id answers with that same id.
        assertEquals(id, api.attachDocument(id, bill()).getTransactionId());
        FursConfirmationData fursData = new FursConfirmationData();
        fursData.setZoi("zoi-4");
        fursData.setEor("eor-4");
        // The zoi stored here, zoi-4, is what attachDocumentZoi then finds the transaction by; an
        // unknown zoi must give NotFoundException.
        api.addFursData(id, fursData);
        assertEquals(id, api.attachDocumentZoi("zoi-4", bill()).getTransactionId());
        assertThrows(NotFoundException.class, () -> api.attachDocumentZoi("unknown", bill()));
    }

    /**
     * Fills the base fields of any SaleTransaction subtype and returns the same object typed as
     * passed in, so a SalePosQuickTransaction keeps its own setter.
     */
    private static <T extends SaleTransaction> T sale(T sale, String orderId) {
        sale.setAmount(new BigDecimal("12.50"));
        sale.setCurrency("EUR");
        sale.setOrderId(orderId);
        sale.setChannelId("shop");
        return sale;
    }

    /**
     * Builds a new multipart body with one XML part named document, holding a Header numbered
     * 1-1-42 with total 12.50, serialized by XmlMapper.
     */
    private static MultipartFormDataOutput bill() throws Exception {
        Header header = new Header();
        header.setNumber("1-1-42");
        header.setTotalAmount(new BigDecimal("12.50"));
        MultipartFormDataOutput output = new MultipartFormDataOutput();
        output.addFormData("document", new XmlMapper().writeValueAsString(header), MediaType.APPLICATION_XML_TYPE);
        return output;
    }
}
