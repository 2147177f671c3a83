/*
 * Declares a JAX-RS endpoint that takes a JSON-encoded StatusResponse posted to
 * /mbills/v1/webhook.
 */
package si.quasara.mbills.webhook;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import si.quasara.mbills.data.StatusResponse;

@Path("/mbills/v1")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public interface WebHookServiceApi {
    /**
     * Because the method returns void, JAX-RS answers a successful call with 204 No Content and no
     * body.
     */
    @POST
    @Path("/webhook")
    void handleCallback(StatusResponse statusResponse);


}
