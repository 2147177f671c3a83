/*
 * Client request filter that puts a fresh Basic Authorization header, built by an Authenticator,
 * on every outgoing request. Registered on the client, it gives each call its own nonce, timestamp
 * and URL-bound password.
 */
package si.quasara.mbills.service;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.HttpHeaders;

import org.jboss.resteasy.util.BasicAuthHelper;

public class MbillsBasicAuthentication implements ClientRequestFilter {

    private Authenticator authenticator;

    public MbillsBasicAuthentication(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public void filter(ClientRequestContext requestContext) throws IOException {
        try {
            String username = authenticator.getUsername();
            // The password hashes the full request URI, so it can only be computed here, once the
            // final URL is known.
            String password = authenticator.getPassword(username, requestContext.getUri().toString());
            // putSingle replaces any Authorization header already set on the request.
            requestContext.getHeaders().putSingle(HttpHeaders.AUTHORIZATION, BasicAuthHelper.createHeader(username, password));
        } catch (NoSuchAlgorithmException e) {
            // filter may only throw IOException, so a missing SHA-256 algorithm is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
