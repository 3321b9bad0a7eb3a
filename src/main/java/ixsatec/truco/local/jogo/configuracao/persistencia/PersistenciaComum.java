/*
 * Base for the preference stores. It opens a private SharedPreferences file named by the subclass
 * and reads and writes values as Gson JSON strings, loading with a fallback default and saving
 * under ControleSincronia.TRAVA.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Metodos comuns entre todas as classes de persistencia do truco.
 *
 */
@Keep
public abstract class PersistenciaComum {

    Gson gson;

    SharedPreferences sharedPreferences;

    /**
     * Calls the abstract name method before any subclass field initializer runs, so subclasses
     * must return a value that needs no instance state.
     */
    public PersistenciaComum(Gson gson, Context applicationContext) {
        this.gson = gson;
        this.sharedPreferences = applicationContext.getSharedPreferences(this.getNomeDadosPersistentes(), Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads the default as JSON. Any parse exception or null result returns
     * defaultValue.
     */
    public <GenericClass> GenericClass carregarDadosPersistente(String nomeDados, Type type, GenericClass defaultValue){
        GenericClass genericClass = defaultValue;
        try {
            String jsonList = sharedPreferences.getString(nomeDados, this.gson.toJson(defaultValue));
            genericClass = this.gson.fromJson(jsonList, type);
        }catch (Exception e){
            //em caso de algum problema retorna o valor padrao para impedir que o jogo fique fora.
        }
        return  genericClass == null ? defaultValue : genericClass;
    }

    public abstract String getNomeDadosPersistentes();

    public void salvarDadosPersistente(SharedPreferences.Editor editor, String nomeChave, Object object) {
        editor.putString(nomeChave, this.gson.toJson(object));
    }

    /**
     * Saves one key by itself and applies it under the shared lock.
     */
    public void  salvarParametro(String nomeparametro, Object valor){
        synchronized (ControleSincronia.TRAVA){
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            salvarDadosPersistente(editor, nomeparametro, valor);
            editor.apply();
        }
    }
}
