/*
 * Reads a JSON amount given in hundredths and turns it into a BigDecimal in whole units with two
 * decimal places.
 */
package si.quasara.mbills;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalHundredsDeserializer extends JsonDeserializer<BigDecimal> {

    @Override
    public BigDecimal deserialize(JsonParser p, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Scale 2 with half-up rounding: text 1234 gives 12.34, and 1.5 gives 0.015, which rounds
        // to 0.02.
        return new BigDecimal(p.getText()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }
}
