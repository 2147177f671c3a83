/*
 * Walks one merchant flow against the API at args[0]. A JAX-RS webhook server is started on
 * localhost:8090 first, so it is already listening when a status callback for the sale arrives. A
 * client with basic authentication built from the API key and secret key then calls test, makes a
 * 12.50 EUR sale, reads its status by channel and order id, voids it, and checks the void answer's
 * auth block with AuthVerificator. Results and callbacks are only printed; nothing is asserted.
 */
package si.quasara.mbills;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.InetSocketAddress;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyClientBuilder;
import org.jboss.resteasy.plugins.server.sun.http.SunHttpJaxrsServer;

import si.quasara.mbills.data.Auth;
import si.quasara.mbills.data.SaleResponse;
import si.quasara.mbills.data.SaleTransaction;
import si.quasara.mbills.data.StatusResponse;
import si.quasara.mbills.data.VoidRequest;
import si.quasara.mbills.data.VoidResponse;
import si.quasara.mbills.service.AuthVerificator;
import si.quasara.mbills.service.Authenticator;
import si.quasara.mbills.service.MbillsApi;
import si.quasara.mbills.service.MbillsBasicAuthentication;
import si.quasara.mbills.webhook.WebHookServiceApi;

/** A merchant's use of the library. Arguments: base URL, API key, secret key. */
public class Example {

    public static void main(String[] args) throws Exception {
        String apiKey = args[1];
        // Port 8090 must be free and must match the webhook URL set on the sale below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8090), 0);
        SunHttpJaxrsServer webhook = new SunHttpJaxrsServer();
        webhook.setHttpServer(server);
        webhook.getDeployment().getResources().add(new WebHookServiceApi() {
            @Override
            public void handleCallback(StatusResponse statusResponse) {
                System.out.println("webhook: " + statusResponse.getTransactionId() + " " + statusResponse.getStatus());
            }
        });
        webhook.start();

        ResteasyClient client = new ResteasyClientBuilder().build();
        // Credentials are args[1] and args[2]; registering on the client covers the proxy built
        // from it next.
        client.register(new MbillsBasicAuthentication(new Authenticator(apiKey, args[2])));
        MbillsApi api = client.target(args[0]).proxy(MbillsApi.class);
        // An error answer throws here, before any sale is made.
        api.test();

        // The timestamp keeps order ids distinct between runs; the same id and channel web-shop
        // serve the status lookup below.
        String orderId = "order-" + System.currentTimeMillis();
        SaleTransaction sale = new SaleTransaction();
        sale.setAmount(new BigDecimal("12.50"));
        sale.setCurrency("EUR");
        sale.setOrderId(orderId);
        sale.setChannelId("web-shop");
        // Must match the port and path where the resource added above is served.
        sale.setWebhookUrl("http://localhost:8090/mbills/v1/webhook");
        SaleResponse sold = api.makeSale(sale);
        String id = sold.getTransactionId();
        System.out.println("sale: " + id + " " + sold.getStatus() + ", payment token number " + sold.getPaymentTokenNumber());
        System.out.println("status by order id: " + api.getStatusByOrderId("web-shop", orderId).getStatus());

        VoidResponse voided = api.voidTransaction(id, new VoidRequest());
        System.out.println("void: " + voided.getStatus());
        Auth auth = voided.getAuth();
        // The verificator gets the API key, the transaction id and the nonce carried in the answer
        // itself, then checks the whole auth block.
        System.out.println("signed by mBills: " + new AuthVerificator(apiKey, id, auth.getNonce()).verify(auth));

        // stop(0) shuts the webhook server down without waiting for open exchanges.
        server.stop(0);
        client.close();
    }
}
