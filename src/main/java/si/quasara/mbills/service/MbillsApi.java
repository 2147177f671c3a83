/*
 * Declares the remote REST API as a JAX-RS client interface under /v1, exchanging JSON by default.
 * A client proxy built from it turns each call into the HTTP request its annotations describe.
 * Path parameters fill the braces in each path, and the single unannotated parameter becomes the
 * request body. The three document methods override the request type to multipart form data while
 * still expecting JSON replies.
 */
package si.quasara.mbills.service;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataOutput;

import si.quasara.mbills.data.DocumentUploadResponse;
import si.quasara.mbills.data.FursConfirmationData;
import si.quasara.mbills.data.FursConfirmationResponse;
import si.quasara.mbills.data.RefundRequest;
import si.quasara.mbills.data.RefundResponse;
import si.quasara.mbills.data.SalePosQuickResponse;
import si.quasara.mbills.data.SalePosQuickTransaction;
import si.quasara.mbills.data.SaleResponse;
import si.quasara.mbills.data.SaleTransaction;
import si.quasara.mbills.data.StatusResponse;
import si.quasara.mbills.data.TransactionResponse;
import si.quasara.mbills.data.VoidRequest;
import si.quasara.mbills.data.VoidResponse;

@Path("/v1")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface MbillsApi {

    /**
     * Sends no body and reads the reply as a SaleResponse.
     */
    @GET
    @Path("/system/test")
    SaleResponse test();

    @POST
    @Path("/transaction/sale")
    SaleResponse makeSale(SaleTransaction sale);

    @POST
    @Path("/transaction/saleposquick")
    SalePosQuickResponse makeSalePosQuick(SalePosQuickTransaction sale);

    /**
     * PUT to the fursconfirmationdata subresource of the transaction named by the transactionid
     * path segment.
     */
    @PUT
    @Path("/transaction/{transactionid}/fursconfirmationdata")
    FursConfirmationResponse addFursData(@PathParam("transactionid") String transactionId, FursConfirmationData fursData);

    @PUT
    @Path("/transaction/{transactionid}/void")
    VoidResponse voidTransaction(@PathParam("transactionid") String transactionId, VoidRequest voidRequest);

    @POST
    @Path("/transaction/{transactionid}/refund")
    RefundResponse refund(@PathParam("transactionid") String transactionId, RefundRequest refund);

    @GET
    @Path("/transaction/{transactionid}/status")
    StatusResponse getStatus(@PathParam("transactionid") String transactionId);

    /**
     * Looks up the same status as getStatus, but keyed by channel id and order id instead of
     * transaction id.
     */
    @GET
    @Path("/transaction/channelid/{channelid}/orderid/{orderid}/status")
    StatusResponse getStatusByOrderId(@PathParam("channelid") String channelId, @PathParam("orderid") String orderId);

    /**
     * Uploads a multipart form on its own; attachDocument and attachDocumentZoi post the same kind
     * of form to a transaction chosen by id or by zoi.
     */
    @POST
    @Path("/document/upload")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    DocumentUploadResponse uploadDocument(MultipartFormDataOutput data);

    @POST
    @Path("/transaction/{transactionid}/attachdocument")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    TransactionResponse attachDocument(@PathParam("transactionid")String transactionId, MultipartFormDataOutput data);

    @POST
    @Path("/transaction/zoi/{zoi}/attachdocument")
    @Produces(MediaType.APPLICATION_JSON)
    @Consumes(MediaType.MULTIPART_FORM_DATA)
    TransactionResponse attachDocumentZoi(@PathParam("zoi")String zoi, MultipartFormDataOutput data);
}
