/*
 * Converts a CompraDTO to and from a flat JSON object of seven fields: sku, tokem, orderId,
 * originalJson and payload as strings, time as a long and state as an int. The logic lives
 * directly in the write and read overrides rather than in static helpers.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.dto.CompraDTO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CompraDTOAdapter extends TypeAdapter<CompraDTO> {
	/**
	 * Writes every key in a fixed order whatever its content; a null value is written as a JSON
	 * null.
	 */
	@Override
	public final void write(JsonWriter jsonWriter, CompraDTO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			jsonWriter.beginObject();
			jsonWriter.name("sku");
			jsonWriter.value(value.getSku());
			jsonWriter.name("tokem");
			jsonWriter.value(value.getTokem());
			jsonWriter.name("time");
			jsonWriter.value(value.getTime());
			jsonWriter.name("state");
			jsonWriter.value(value.getState());
			jsonWriter.name("orderId");
			jsonWriter.value(value.getOrderId());
			jsonWriter.name("originalJson");
			jsonWriter.value(value.getOriginalJson());
			jsonWriter.name("payload");
			jsonWriter.value(value.getPayload());
			jsonWriter.endObject();
		}
	}

	@Override
	public final CompraDTO read(JsonReader jsonReader) throws IOException {
		// Fields missing from the input keep the DTO's defaults and unknown keys are skipped, so
		// neither key order nor extra fields matter.
		CompraDTO compra = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			compra = new CompraDTO();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("sku")) {
					compra.setSku(jsonReader.nextString());
				} else if (name.equals("tokem")) {
					compra.setTokem(jsonReader.nextString());
				} else if (name.equals("time")) {
					// time is read with nextLong, so values beyond the int range are kept whole.
					compra.setTime(jsonReader.nextLong());
				} else if (name.equals("state")) {
					compra.setState(jsonReader.nextInt());
				} else if (name.equals("orderId")) {
					compra.setOrderId(jsonReader.nextString());
				} else if (name.equals("originalJson")) {
					compra.setOriginalJson(jsonReader.nextString());
				} else if (name.equals("payload")) {
					compra.setPayload(jsonReader.nextString());
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
		}

		return compra;
	}
}
