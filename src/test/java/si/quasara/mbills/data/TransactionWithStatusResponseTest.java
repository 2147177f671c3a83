/*
 * Checks that an unknown status code is refused: Jackson reads status 7 without complaint, and the
 * IllegalArgumentException comes only from getStatus.
 */
package si.quasara.mbills.data;

import static org.junit.Assert.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class TransactionWithStatusResponseTest {

    @Test
    public void unknownStatusCodeIsRefused() throws Exception {
        TransactionWithStatusResponse response = new ObjectMapper().readValue("{\"status\":7}", TransactionWithStatusResponse.class);
        assertThrows(IllegalArgumentException.class, response::getStatus);
    }
}
