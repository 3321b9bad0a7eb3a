/*
 * Converts a ConfiguracaoBaralhoPO to and from JSON: two lists of card boxes, several flags, a
 * name, a deck type and a point count. Each box in "caixaComum" and "caixaManilhas" goes through
 * CaixaCartasPOAdapter's static methods, which hand each card on to ModeloCartaPOAdapter, so one
 * stream passes through three nested adapters. The static readConfiguracaoBaralho and
 * writeConfiguracaoBaralho carry the logic, and the overrides delegate.
 */
package br.com.ixsatec.truco.gsonadapter;

import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoBaralhoPOAdapter extends TypeAdapter<ConfiguracaoBaralhoPO> {
	/**
	 * Returns null for a JSON null. Otherwise it builds the PO first and calls each setter as soon
	 * as its key is read, so absent keys keep the PO's defaults and a repeated key overwrites the
	 * earlier value.
	 */
	public static ConfiguracaoBaralhoPO readConfiguracaoBaralho(JsonReader jsonReader) throws IOException {
		ArrayList<CaixaCartasPO> caixaComum0 = null;
		ArrayList<CaixaCartasPO> caixaManilhas0 = null;
		boolean manilhaVira0 = false;
		boolean pontuacaoMineira0 = false;
		String nome0 = null;
		TipoBaralhoEnum tipoBaralho = null;
		ConfiguracaoBaralhoPO baralhoConfiguracao = null;
		if (jsonReader.peek() == JsonToken.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			baralhoConfiguracao = new ConfiguracaoBaralhoPO();
			new CaixaCartasPOAdapter();
			while (jsonReader.hasNext()) {
				String name = jsonReader.nextName();
				if (name.equals("caixaComum")) {
					caixaComum0 = new ArrayList();
					jsonReader.beginArray();
					while (jsonReader.hasNext())
						caixaComum0.add(CaixaCartasPOAdapter.readCaixaCartas(jsonReader));
					jsonReader.endArray();
					baralhoConfiguracao.setCaixaComum(caixaComum0);
				} else if (name.equals("caixaManilhas")) {
					caixaManilhas0 = new ArrayList();
					jsonReader.beginArray();
					while (jsonReader.hasNext())
						caixaManilhas0.add(CaixaCartasPOAdapter.readCaixaCartas(jsonReader));
					jsonReader.endArray();
					baralhoConfiguracao.setCaixaManilhas(caixaManilhas0);
				} else if (name.equals("manilhaVira")) {
					manilhaVira0 = jsonReader.nextBoolean();
					baralhoConfiguracao.setManilhaVira(manilhaVira0);
				} else if (name.equals("pontuacaoMineira")) {
					pontuacaoMineira0 = jsonReader.nextBoolean();
					baralhoConfiguracao.setPontuacaoMineira(pontuacaoMineira0);
				} else if (name.equals("nome")) {
					nome0 = jsonReader.nextString();
					baralhoConfiguracao.setNome(nome0);
				} else if (name.equals("tipoBaralho")) {
					new TipoBaralhoEnumAdapter();
					// An explicit null is accepted for tipoBaralho and sets it to null.
					if (jsonReader.peek() == JsonToken.NULL) {
						jsonReader.nextNull();
						tipoBaralho = null;
					} else {
						// Uppercasing before valueOf makes the match ignore case: the texts "abc"
						// and "Abc" both resolve to a constant named ABC if the enum has one. Text
						// that matches no constant after uppercasing throws
						// IllegalArgumentException.
						tipoBaralho = TipoBaralhoEnum.valueOf(jsonReader.nextString().toUpperCase());
					}
					baralhoConfiguracao.setTipoBaralho(tipoBaralho);
				} else if (name.equals("pontosJogo")) {
					baralhoConfiguracao.setPontosJogo(jsonReader.nextInt());
				} else if (name.equals("envido")) {
					baralhoConfiguracao.setEnvido(jsonReader.nextBoolean());
				} else if (name.equals("flor")) {
					baralhoConfiguracao.setFlor(jsonReader.nextBoolean());
				} else if (name.equals("matchPoint")) {
					baralhoConfiguracao.setMatchPoint(jsonReader.nextBoolean());
				} else {
					jsonReader.skipValue();
				}
			}
			jsonReader.endObject();
		}
		return baralhoConfiguracao;
	}

	@Override
	public final ConfiguracaoBaralhoPO read(JsonReader jsonReader) throws IOException {
		return readConfiguracaoBaralho(jsonReader);
	}

	/**
	 * Both card-box lists are iterated without a null check, so this expects both to be set; each
	 * box is written through writeCaixaCartas in list order.
	 */
	public static void writeConfiguracaoBaralho(JsonWriter jsonWriter, ConfiguracaoBaralhoPO value) throws IOException {
		if (value == null) {
			jsonWriter.nullValue();
		} else {
			List<CaixaCartasPO> caixaComum1 = value.getCaixaComum();
			List<CaixaCartasPO> caixaManilhas1 = value.getCaixaManilhas();
			boolean manilhaVira1 = value.isManilhaVira();
			boolean pontuacaoMineira1 = value.isPontuacaoMineira();
			String nome1 = value.getNome();
			jsonWriter.beginObject();
			jsonWriter.name("caixaComum");
			new CaixaCartasPOAdapter();
			jsonWriter.beginArray();
			for (CaixaCartasPO caixaCartaPO0 : caixaComum1) {
				CaixaCartasPOAdapter.writeCaixaCartas(jsonWriter, caixaCartaPO0);
			}
			jsonWriter.endArray();
			jsonWriter.name("caixaManilhas");
			jsonWriter.beginArray();
			for (CaixaCartasPO caixaCartaPO1 : caixaManilhas1) {
				CaixaCartasPOAdapter.writeCaixaCartas(jsonWriter, caixaCartaPO1);
			}
			jsonWriter.endArray();
			jsonWriter.name("manilhaVira");
			jsonWriter.value(manilhaVira1);
			jsonWriter.name("pontuacaoMineira");
			jsonWriter.value(pontuacaoMineira1);
			jsonWriter.name("nome");
			jsonWriter.value(nome1);
			// An unset tipoBaralho is written as a JSON null, which the reader's null branch turns
			// back into null; otherwise its uppercased name is written.
			jsonWriter.name("tipoBaralho");

			new TipoBaralhoEnumAdapter();
			TipoBaralhoEnum tipoBaralho = value.getTipoBaralho();
			if (tipoBaralho == null) {
				jsonWriter.nullValue();
			} else {
				jsonWriter.value(tipoBaralho.name().toUpperCase());
			}

			// These four fields are always written, so a round trip restores them exactly.
			jsonWriter.name("pontosJogo");
			jsonWriter.value(value.getPontosJogo());
			jsonWriter.name("envido");
			jsonWriter.value(value.isEnvido());
			jsonWriter.name("flor");
			jsonWriter.value(value.isFlor());
			jsonWriter.name("matchPoint");
			jsonWriter.value(value.isMatchPoint());
			jsonWriter.endObject();
		}
	}

	@Override
	public final void write(JsonWriter jsonWriter, ConfiguracaoBaralhoPO value) throws IOException {
		writeConfiguracaoBaralho(jsonWriter, value);
	}
}
