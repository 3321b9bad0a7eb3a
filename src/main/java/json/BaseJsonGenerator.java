/*
 * Holds the state shared by Jackson JSON generators: the feature bitmask, the codec, and the root
 * write context. Concrete subclasses do the actual writing. Two features are turned into state
 * when the generator is built: number-as-string output and a duplicate-name checker on the root
 * context.
 */
package json;

import app.work.CardActionHandler;

import json.write.WriteContext;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.ObjectCodec;

import java.io.IOException;
import java.math.BigDecimal;

public abstract class BaseJsonGenerator extends JsonGenerator {
    /**
     * Combines the three features whose state is set up in the constructor.
     */
    public static final int FEATURE_MASK = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.getMask() | JsonGenerator.Feature.ESCAPE_NON_ASCII.getMask() | JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.getMask();
    
    public boolean numbersAsStrings;
    
    public final ObjectCodec codec;
    public int features;
    public WriteContext writeContext;

    public BaseJsonGenerator(int xFeatures, ObjectCodec objectCodec) {
        features = xFeatures;
        codec = objectCodec;
        // The duplicate checker exists only when STRICT_DUPLICATE_DETECTION is on; otherwise the
        // root context gets null and does no name tracking.
        CardActionHandler duplicateChecker = JsonGenerator.Feature.STRICT_DUPLICATE_DETECTION.enabledIn(xFeatures) ? new CardActionHandler(this) : null;
        writeContext = new WriteContext(0, null, duplicateChecker);
        // Read once here; later changes to features do not update this flag in this class.
        numbersAsStrings = JsonGenerator.Feature.WRITE_NUMBERS_AS_STRINGS.enabledIn(xFeatures);
    }

    @Override
    public final void setCurrentValue(Object value) {
        WriteContext context = writeContext;
        if (context != null) {
            context.currentValue = value;
        }
    }

    public abstract void writeRawString(String str);

    public final String formatBigDecimal(BigDecimal bigDecimal) throws IOException {
        if (JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN.enabledIn(features)) {
            // plain notation is only allowed within a bounded scale
            final int scale = bigDecimal.scale();
            // With BigDecimal("1.5E+3"), the scale is -2, which is in range, so the result is
            // "1500"; without the feature it is "1.5E+3". A scale such as -10000 makes
            // _reportError throw before the plain string is built.
            final int minScale = -9999, maxScale = 9999;

            if (scale < minScale || scale > maxScale) {
                _reportError(String.format(
                        "Attempt to write plain `java.math.BigDecimal` (see JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN) with illegal scale (%d): needs to be between [%d, %d]",
                        scale, minScale, maxScale));
            }
            return bigDecimal.toPlainString();
        }
        return bigDecimal.toString();
    }

    @Override
    public final boolean isEnabled(JsonGenerator.Feature feature) {
        return (features & feature.getMask()) != 0;
    }
}
