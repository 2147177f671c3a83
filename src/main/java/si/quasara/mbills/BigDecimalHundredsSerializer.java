/*
 * Writes a BigDecimal as whole hundredths: the point moves two places right, then rounds half up,
 * so 12.50 is written 1250 and 0.125 becomes 13.
 */
package si.quasara.mbills;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalHundredsSerializer extends JsonSerializer<BigDecimal> {

    @Override
    public void serialize(BigDecimal value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeNumber(value.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP));
    }
}
