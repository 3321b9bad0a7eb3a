package ixsatec.truco.local.jogo.configuracao.persistencia;

import br.com.ixsatec.truco.po.ComentarioSinalPO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Classe para definir o tipo de dados a ser utilizado no json.
 *
 */
class ComentarioSinalTypeToken extends TypeToken<ArrayList<ComentarioSinalPO>> {
    /**
     * Subclassing TypeToken captures ArrayList<ComentarioSinalPO>, so Gson rebuilds typed elements
     * instead of generic maps.
     */
    public ComentarioSinalTypeToken() {}
}
