/*
 * Converts a JogadorDTO to and from a JSON object. The static writeJogadorDTO and readJogadorDTO
 * hold the logic so callers can use it without an adapter instance, and the TypeAdapter overrides
 * only delegate to them. Every field is written on each call. The avatar is nested through
 * AvatarDTOAdapter, and the two enums go out as upper-cased names or JSON null. Reading accepts
 * keys in any order and skips unknown ones.
 */
package br.com.ixsatec.truco.gsonadapter;

import java.io.IOException;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class JogadorDTOAdapter extends TypeAdapter<JogadorDTO> {

	/**
	 * Writes a JSON null for a null DTO; otherwise writes one object with all nine keys present.
	 */
	public static void writeJogadorDTO(JsonWriter out, JogadorDTO dto) throws IOException {
		if (dto == null) {
			out.nullValue();
			return;
		}
		out.beginObject();

		out.name("bot")
			.value(dto.isBot());

		out.name("apelido")
			.value(dto.getApelido());

		out.name("avatarDTO");
		// The avatar key is always written, and the getter's result, null included, is passed
		// unchanged to AvatarDTOAdapter.
		new AvatarDTOAdapter().write(out, dto.getAvatarDTO());

		out.name("tipoVoz");
		TipoPersonagemEnum tipoVoz = dto.getTipoVoz();
		// A null voice type becomes a JSON null, which is why read peeks for NULL before it calls
		// nextString.
		if (tipoVoz == null) {
			out.nullValue();
		} else {
			out.value(tipoVoz.name().toUpperCase());
		}

		out.name("visitante")
			.value(dto.isVisitante());

		out.name("uid")
			.value(dto.getUid());
		
		out.name("numVaga")
			.value(dto.getNumVaga());

		out.name("chavePrivada")
		.value(dto.getChavePrivada());
		
		out.name("posicaoJogadorEnum");
		PosicaoJogadorEnum posicaoJogadorEnum = dto.getPosicaoJogadorEnum();
		if (posicaoJogadorEnum == null) {
			out.nullValue();
		} else {
			out.value(posicaoJogadorEnum.name().toUpperCase());
		}

		out.endObject();
	}
	
	/**
	 * Returns null for a JSON null. Otherwise it returns a new DTO in which any key missing from
	 * the input keeps the value the no-argument constructor gave it.
	 */
	public static JogadorDTO readJogadorDTO(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			in.nextNull();
			return null;
		}


		in.beginObject();
		
		JogadorDTO dto = new JogadorDTO();
		
		while (in.hasNext()) {
			
			String nomePropriedade = in.nextName();
			
			if (nomePropriedade.equals("bot")) {
				dto.setBot(in.nextBoolean());
			}else if (nomePropriedade.equals("apelido")) {
				dto.setApelido(in.nextString());
			}else if (nomePropriedade.equals("avatarDTO")) {
				dto.setAvatarDTO(new AvatarDTOAdapter().read(in));
			}else if (nomePropriedade.equals("tipoVoz")) {
				TipoPersonagemEnum tipoVoz;
				// A NULL token must be consumed with nextNull, because nextString would throw on
				// it.
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					tipoVoz = null;
				} else {
					tipoVoz = TipoPersonagemEnum.valueOf(in.nextString().toUpperCase());
				}
				dto.setTipoVoz(tipoVoz);
			}else if (nomePropriedade.equals("visitante")) {
				dto.setVisitante(in.nextBoolean());
			}else if (nomePropriedade.equals("chavePrivada")) {
				// nextString expects a string token, so this key must carry a JSON string in the
				// input.
				dto.setChavePrivada((in.nextString()));
				
			}else if (nomePropriedade.equals("uid")) {
				// uid and numVaga are read as long and int; a number outside that range, or with a
				// fraction, makes Gson throw NumberFormatException.
				dto.setUid(in.nextLong());
			}
			
			else if (nomePropriedade.equals("numVaga")) {
				dto.setNumVaga(in.nextInt());
			}else if (nomePropriedade.equals("posicaoJogadorEnum")) {
				PosicaoJogadorEnum posicaoJogadorEnum;
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					posicaoJogadorEnum = null;
				} else {
					posicaoJogadorEnum = PosicaoJogadorEnum.valueOf(in.nextString().toUpperCase());
				}
				dto.setPosicaoJogadorEnum(posicaoJogadorEnum);
			}else {
				in.skipValue();
			}

		}
		
		in.endObject();
		
		
		

		return dto;
	}

	@Override
	public final void write(JsonWriter out, JogadorDTO dto) throws IOException {
		writeJogadorDTO(out, dto);
	}
	

	@Override
	public final JogadorDTO read(JsonReader in) throws IOException {
		return readJogadorDTO(in);
	}

}
