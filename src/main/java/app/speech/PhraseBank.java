/*
 * Maps each game character and phrase type to that character's line of text and audio clip, and
 * caches the pair per character. getCharacterPhrase and getDefaultPhrase turn an enum pair, or a
 * single phrase type, into text through the activity's resources, and return null when no case
 * matches. loadCharacter sends 46 fixed pairs of phrase type and int for one listed character to
 * putPhrase. putPhrase resolves the text via getCharacterPhrase, picks an R.raw constant by the
 * same character and type, and stores a SoundInfo in that character's map inside
 * phrasesByCharacter. The constructor must have created those per-character maps first, and the
 * first entry stored for a type is the one kept.
 */
package app.speech;

import app.som.SoundInfo;

import androidx.fragment.app.FragmentActivity;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps its only state in phrasesByCharacter. The two text lookups are static and need nothing but
 * a FragmentActivity, while loadCharacter and putPhrase are instance methods that fill this
 * object's own cache, so two PhraseBank instances hold separate entries even for the same
 * character.
 */
public final class PhraseBank {
    // One map of phrase type -> SoundInfo per character
    public final HashMap phrasesByCharacter = new HashMap();
    
    /**
     * Must run before putPhrase can store anything: it places one empty inner HashMap under each
     * TipoPersonagemEnum constant, and putPhrase skips its work whenever the lookup for the
     * character returns null. No null key is ever added, so a null character finds no map and
     * nothing is stored for it.
     */
    public PhraseBank() {
        // values() returns the constants in declaration order; the loop below walks that array
        // once by index, caching its length in the loop header so it is read a single time.
        TipoPersonagemEnum[] characterTypes = TipoPersonagemEnum.values();
        int i = 0;
        for (int length = characterTypes.length; i < length; i++) {
            TipoPersonagemEnum tipoPersonagemEnum = characterTypes[i];
            // A new HashMap per constant means characters never share an inner map, so entries
            // stored for ATLETA cannot show up under MASTER. The enum holds no duplicate
            // constants, so no put in this loop replaces a map created earlier in the same loop.
            phrasesByCharacter.put(tipoPersonagemEnum, new HashMap());
        }
    }
    
    /**
     * Resolves the display text for one character speaking one phrase type. VAMOS_CORRER_1 is
     * settled before the character is looked at and gives the same string for every character;
     * otherwise a switch on character picks a block and an inner switch on phrase picks an
     * R.string constant named after both. A pair with no case leaves textId null and the method
     * returns null instead of throwing. phrase must be non-null because of phrase.equals, and
     * character must be non-null unless phrase is VAMOS_CORRER_1, since switching on a null enum
     * throws NullPointerException.
     */
    public static String getCharacterPhrase(TipoPersonagemEnum character, TiposFrasesEnum phrase, FragmentActivity context) {
        // Boxed so that null can stand for no matching case; it is unboxed only after the null
        // check at the end of the method.
        Integer textId = null;
        // Tested ahead of the character switch, so VAMOS_CORRER_1 needs no case in any character
        // block and is answered even for a null character. Example: (MASTER, VAMOS_CORRER_1) and
        // (NINJA, VAMOS_CORRER_1) both return the string behind R.string.vamos_correr_1, the same
        // id getDefaultPhrase uses for this type.
        if (phrase.equals(TiposFrasesEnum.VAMOS_CORRER_1)) {
            textId = R.string.vamos_correr_1;
        }
        else {
            // Picks the character block; each block ends with its own break, so control leaves the
            // character switch after one block. A TipoPersonagemEnum constant without a case here
            // matches no block and keeps textId null, which makes the method return null.
            switch (character) {
                // Example: (ATLETA, SEIS_3) enters this block, the inner switch sets textId to
                // R.string.atleta_seis_3, the inner break leaves the inner switch, and the break
                // closing this block leaves the character switch, so the method returns that
                // string from the activity's resources.
                case ATLETA: {
                    // Lists 46 phrase types for ATLETA. VAMOS_CORRER_1 never gets here because it
                    // was handled before the character switch, and a phrase type with no case
                    // falls out of this switch with textId still null.
                    switch (phrase) {
                        // TRUCO_1 to TRUCO_5 each have their own atleta_ string, whereas
                        // getDefaultPhrase folds the same five into one default_truco string.
                        // putPhrase pairs each of these texts with the R.raw constant of the same
                        // name, and loadCharacter registers TRUCO_1 for ATLETA with 1666.
                        case TRUCO_1: {
                            textId = R.string.atleta_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.atleta_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.atleta_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.atleta_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.atleta_truco_5;
                            break;
                        }
                        // Five SEIS variants, mirrored by five SEIS cases in putPhrase's ATLETA
                        // block; loadCharacter registers them for ATLETA with 1048, 1007, 1566,
                        // 1590 and 2292 in that order, and none of those ints affects which string
                        // is chosen here.
                        case SEIS_1: {
                            textId = R.string.atleta_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.atleta_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.atleta_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.atleta_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.atleta_seis_5;
                            break;
                        }
                        // NOVE and DOZE have only three variants each. A fourth would need a case
                        // here and in every other character block, a matching audio case in
                        // putPhrase, a group label in getDefaultPhrase and a putPhrase call in
                        // loadCharacter; leaving one out gives null text, null audio or no stored
                        // entry for that type.
                        case NOVE_1: {
                            textId = R.string.atleta_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.atleta_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.atleta_nove_3;
                            break;
                        }
                        // DOZE_3 for ATLETA resolves to atleta_doze_3 and is registered by
                        // loadCharacter with 2206; the three DOZE cases share default_doze in
                        // getDefaultPhrase.
                        case DOZE_1: {
                            textId = R.string.atleta_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.atleta_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.atleta_doze_3;
                            break;
                        }
                        // ACEITO_1 to ACEITO_5 give five distinct atleta_ strings. loadCharacter
                        // passes 1666 for ACEITO_4, the same int it passes for TRUCO_1, yet the
                        // two still get different text here because the text depends only on the
                        // enum pair.
                        case ACEITO_1: {
                            textId = R.string.atleta_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.atleta_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.atleta_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.atleta_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.atleta_aceito_5;
                            break;
                        }
                        // The five CORRER types are separate from the three CORRER_PARCEIRO_DECIDE
                        // types below and from VAMOS_CORRER_1, which is handled before the
                        // character switch; each family has its own strings and its own default in
                        // getDefaultPhrase.
                        case CORRER_1: {
                            textId = R.string.atleta_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.atleta_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.atleta_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.atleta_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.atleta_correr_5;
                            break;
                        }
                        // The three CORRER_PARCEIRO_DECIDE types get separate strings per
                        // character here, but getDefaultPhrase maps all three to the single
                        // default_correr_parceiro string, so the variant is lost when a caller
                        // uses the default lookup instead.
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.atleta_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.atleta_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.atleta_correr_parceiro_decide_3;
                            break;
                        }
                        // Four ENTENDEU_BLEFE variants, one more than NOVE or DOZE. For ATLETA,
                        // loadCharacter registers ENTENDEU_BLEFE_4 with 3456 and putPhrase pairs
                        // it with R.raw.atleta_entendeu_blefe_4.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.atleta_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.atleta_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.atleta_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.atleta_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA has no numeric suffix while its siblings end in _2 and _3;
                        // the resource names copy that pattern, so the first one is
                        // atleta_esnobar_carta with no _1.
                        case ESNOBAR_CARTA: {
                            textId = R.string.atleta_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.atleta_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.atleta_esnobar_carta_3;
                            break;
                        }
                        // For ATLETA the plain ESNOBAR_VITORIA constant uses
                        // atleta_esnobar_vitoria with no suffix. The PROFESSORA and FAUSTO blocks
                        // use names ending in _1 for the same constant, so a rename of these
                        // resources has to respect both forms in both the text and audio switches.
                        case ESNOBAR_VITORIA: {
                            textId = R.string.atleta_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.atleta_esnobar_vitoria_2;
                            break;
                        }
                        // PROVOCAR_JOGADOR follows the no-suffix-first pattern with _2 and _3
                        // after it; all three share default_provocar_jogador in getDefaultPhrase,
                        // and loadCharacter registers them for ATLETA with 2552, 2495 and 3238.
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.atleta_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.atleta_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.atleta_provocar_jogador_3;
                            break;
                        }
                        // ELOGIAR opens the last group of the block: five variants, ELOGIAR and
                        // ELOGIAR_2 to ELOGIAR_5, that getDefaultPhrase collapses into
                        // default_elogiar. Any phrase type after this group with no case leaves
                        // textId null.
                        case ELOGIAR: {
                            textId = R.string.atleta_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.atleta_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.atleta_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.atleta_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.atleta_elogiar_5;
                            break;
                        }
                    }
                    // Ends the ATLETA block. Without it control would fall through into the MASTER
                    // case and overwrite textId with a master_ string for the same phrase type.
                    break;
                }
                // Example: (MASTER, DOZE_3) selects this block and the inner case sets textId to
                // R.string.master_doze_3; loadCharacter later stores that text through putPhrase
                // together with the int 5037 and the R.raw.master_doze_3 constant.
                case MASTER: {
                    // Same 46-case layout as the ATLETA block with the master_ prefix on every
                    // constant. That matching layout is what lets loadCharacter register every one
                    // of its 46 MASTER types with non-null text.
                    switch (phrase) {
                        // Example: putPhrase(context, MASTER, TRUCO_1, 423) calls back into this
                        // method, lands on this case and receives the string of
                        // R.string.master_truco_1, which becomes the second SoundInfo argument.
                        case TRUCO_1: {
                            textId = R.string.master_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.master_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.master_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.master_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.master_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.master_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.master_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.master_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.master_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.master_seis_5;
                            break;
                        }
                        // For MASTER, loadCharacter passes 528, 1221 and 1153 for NOVE_1 to
                        // NOVE_3; those ints travel straight to SoundInfo and play no part in the
                        // string chosen here.
                        case NOVE_1: {
                            textId = R.string.master_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.master_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.master_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.master_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.master_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.master_doze_3;
                            break;
                        }
                        // ACEITO_4 for MASTER resolves to master_aceito_4 and is registered with
                        // 402; getDefaultPhrase would instead give default_aceito for it and for
                        // its four siblings.
                        case ACEITO_1: {
                            textId = R.string.master_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.master_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.master_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.master_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.master_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.master_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.master_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.master_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.master_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.master_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.master_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.master_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.master_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_2 to _4 each resolve to their own master_ string even
                        // though loadCharacter gives all three the same int, 1234; the int has no
                        // say in which text or audio is picked.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.master_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.master_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.master_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.master_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.master_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.master_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.master_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.master_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.master_esnobar_vitoria_2;
                            break;
                        }
                        // PROVOCAR_JOGADOR for MASTER is registered with 4206. The matching audio
                        // constant in putPhrase is R.raw.master_provocar_jogador, so text and
                        // audio keep the same name.
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.master_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.master_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.master_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.master_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.master_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.master_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.master_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.master_elogiar_5;
                            break;
                        }
                    }
                    // Closes the MASTER block; without it the MINEIRINHA block would run next and
                    // replace textId.
                    break;
                }
                // Example: (MINEIRINHA, NOVE_1) enters here and ends with textId set to
                // R.string.mineirinha_nove_1; loadCharacter registers that type for MINEIRINHA
                // with 377.
                case MINEIRINHA: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.mineirinha_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.mineirinha_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.mineirinha_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.mineirinha_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.mineirinha_truco_5;
                            break;
                        }
                        // SEIS_3 and SEIS_5 for MINEIRINHA share the int 1636 in loadCharacter yet
                        // resolve to different strings here, since the text comes from the enum
                        // pair alone.
                        case SEIS_1: {
                            textId = R.string.mineirinha_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.mineirinha_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.mineirinha_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.mineirinha_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.mineirinha_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.mineirinha_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.mineirinha_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.mineirinha_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.mineirinha_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.mineirinha_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.mineirinha_doze_3;
                            break;
                        }
                        // The five ACEITO types map to five mineirinha_aceito_ strings;
                        // getDefaultPhrase returns default_aceito for any of them instead, so only
                        // this method tells the variants apart.
                        case ACEITO_1: {
                            textId = R.string.mineirinha_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.mineirinha_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.mineirinha_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.mineirinha_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.mineirinha_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.mineirinha_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.mineirinha_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.mineirinha_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.mineirinha_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.mineirinha_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.mineirinha_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.mineirinha_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.mineirinha_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_4 for MINEIRINHA is registered with 3600 by loadCharacter
                        // and gets the mineirinha_entendeu_blefe_4 text here and the audio
                        // constant of the same name in putPhrase.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.mineirinha_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.mineirinha_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.mineirinha_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.mineirinha_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.mineirinha_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.mineirinha_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.mineirinha_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.mineirinha_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.mineirinha_esnobar_vitoria_2;
                            break;
                        }
                        // The PROVOCAR_JOGADOR group for MINEIRINHA is loaded with 1499, 2751 and
                        // 1664; a caller asking for PROVOCAR_JOGADOR_2 gets
                        // mineirinha_provocar_jogador_2 from this switch.
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.mineirinha_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.mineirinha_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.mineirinha_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.mineirinha_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.mineirinha_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.mineirinha_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.mineirinha_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.mineirinha_elogiar_5;
                            break;
                        }
                    }
                    // Ends the MINEIRINHA block so the MALANDRO case below does not run for a
                    // MINEIRINHA call.
                    break;
                }
                // Example: (MALANDRO, NOVE_3) comes here and yields R.string.malandro_nove_3;
                // loadCharacter stores that text with 2540 and R.raw.malandro_nove_3.
                case MALANDRO: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.malandro_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.malandro_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.malandro_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.malandro_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.malandro_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.malandro_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.malandro_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.malandro_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.malandro_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.malandro_seis_5;
                            break;
                        }
                        // NOVE_1 to NOVE_3 follow the three-variant layout; MALANDRO's ints for
                        // them in loadCharacter are 1041, 1401 and 2540.
                        case NOVE_1: {
                            textId = R.string.malandro_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.malandro_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.malandro_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.malandro_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.malandro_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.malandro_doze_3;
                            break;
                        }
                        // ACEITO_5 for MALANDRO resolves to malandro_aceito_5 and is registered
                        // with 2600, the same int loadCharacter uses for several other characters'
                        // entries; the ints are not compared across characters.
                        case ACEITO_1: {
                            textId = R.string.malandro_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.malandro_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.malandro_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.malandro_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.malandro_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.malandro_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.malandro_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.malandro_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.malandro_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.malandro_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.malandro_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.malandro_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.malandro_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.malandro_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.malandro_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.malandro_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.malandro_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA for MALANDRO is registered with 3011 by loadCharacter, and
                        // its text here is malandro_esnobar_carta, with no _1 suffix.
                        case ESNOBAR_CARTA: {
                            textId = R.string.malandro_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.malandro_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.malandro_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.malandro_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.malandro_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.malandro_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.malandro_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.malandro_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.malandro_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.malandro_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.malandro_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.malandro_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.malandro_elogiar_5;
                            break;
                        }
                    }
                    // Ends the MALANDRO block before the JULIO case.
                    break;
                }
                // Example: (JULIO, CORRER_4) reaches this block and yields
                // R.string.julio_correr_4; loadCharacter stores that text with 5389, the largest
                // int it passes, and putPhrase hands that value to SoundInfo unchanged.
                case JULIO: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.julio_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.julio_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.julio_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.julio_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.julio_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.julio_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.julio_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.julio_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.julio_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.julio_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.julio_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.julio_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.julio_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.julio_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.julio_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.julio_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.julio_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.julio_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.julio_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.julio_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.julio_aceito_5;
                            break;
                        }
                        // CORRER_1 to CORRER_5 for JULIO are registered with 635, 665, 1036, 5389
                        // and 1366; none of those ints is range-checked before reaching SoundInfo.
                        case CORRER_1: {
                            textId = R.string.julio_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.julio_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.julio_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.julio_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.julio_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.julio_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.julio_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.julio_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_3 for JULIO resolves to julio_entendeu_blefe_3 and is
                        // registered with 3500.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.julio_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.julio_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.julio_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.julio_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.julio_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.julio_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.julio_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.julio_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.julio_esnobar_vitoria_2;
                            break;
                        }
                        // The PROVOCAR_JOGADOR group for JULIO, loaded with 1834, 2200 and 2106,
                        // resolves to julio_provocar_jogador with no suffix, then _2 and _3.
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.julio_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.julio_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.julio_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.julio_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.julio_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.julio_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.julio_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.julio_elogiar_5;
                            break;
                        }
                    }
                    // Ends the JULIO block so control does not enter the NINJA block.
                    break;
                }
                // Example: (NINJA, CORRER_1) comes here, yields R.string.ninja_correr_1, and
                // loadCharacter stores that text with 535.
                case NINJA: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.ninja_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.ninja_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.ninja_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.ninja_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.ninja_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.ninja_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.ninja_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.ninja_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.ninja_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.ninja_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.ninja_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.ninja_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.ninja_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.ninja_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.ninja_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.ninja_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.ninja_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.ninja_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.ninja_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.ninja_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.ninja_aceito_5;
                            break;
                        }
                        // CORRER types for NINJA are registered with 535, 1517, 733, 1360 and
                        // 1043; the text chosen here depends on the phrase type alone within this
                        // block.
                        case CORRER_1: {
                            textId = R.string.ninja_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.ninja_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.ninja_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.ninja_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.ninja_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.ninja_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.ninja_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.ninja_correr_parceiro_decide_3;
                            break;
                        }
                        // NINJA's ENTENDEU_BLEFE ints in loadCharacter, 1300 and then 1234 three
                        // times, are the same four values used for MASTER, yet each pair still
                        // resolves to its own ninja_ or master_ text.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.ninja_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.ninja_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.ninja_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.ninja_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.ninja_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.ninja_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.ninja_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.ninja_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.ninja_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.ninja_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.ninja_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.ninja_provocar_jogador_3;
                            break;
                        }
                        // ELOGIAR_4 and ELOGIAR_5 for NINJA are both registered with 843 but
                        // resolve here to ninja_elogiar_4 and ninja_elogiar_5.
                        case ELOGIAR: {
                            textId = R.string.ninja_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.ninja_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.ninja_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.ninja_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.ninja_elogiar_5;
                            break;
                        }
                    }
                    // Ends the NINJA block before the PESCADOR case.
                    break;
                }
                // Example: (PESCADOR, DOZE_3) enters this block and yields
                // R.string.pescador_doze_3; loadCharacter registers that type with 4553.
                case PESCADOR: {
                    switch (phrase) {
                        // TRUCO_2 and TRUCO_3 for PESCADOR share the int 1358 in loadCharacter
                        // while resolving to pescador_truco_2 and pescador_truco_3 here.
                        case TRUCO_1: {
                            textId = R.string.pescador_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.pescador_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.pescador_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.pescador_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.pescador_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.pescador_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.pescador_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.pescador_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.pescador_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.pescador_seis_5;
                            break;
                        }
                        // NOVE_1 to NOVE_3 for PESCADOR are registered with 859, 1369 and 2396.
                        case NOVE_1: {
                            textId = R.string.pescador_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.pescador_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.pescador_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.pescador_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.pescador_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.pescador_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.pescador_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.pescador_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.pescador_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.pescador_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.pescador_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.pescador_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.pescador_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.pescador_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.pescador_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.pescador_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.pescador_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.pescador_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.pescador_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.pescador_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.pescador_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.pescador_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.pescador_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.pescador_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.pescador_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.pescador_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.pescador_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.pescador_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.pescador_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.pescador_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.pescador_provocar_jogador_3;
                            break;
                        }
                        // ELOGIAR_3, _4 and _5 for PESCADOR all get 2793 from loadCharacter, but
                        // three different strings and three different audio constants, since both
                        // lookups key on the phrase type.
                        case ELOGIAR: {
                            textId = R.string.pescador_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.pescador_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.pescador_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.pescador_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.pescador_elogiar_5;
                            break;
                        }
                    }
                    // Ends the PESCADOR block before the PROFESSORA case.
                    break;
                }
                // Example: (PROFESSORA, SEIS_4) reaches here and yields
                // R.string.professora_seis_4, which loadCharacter registers with 4104.
                case PROFESSORA: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.professora_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.professora_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.professora_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.professora_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.professora_truco_5;
                            break;
                        }
                        // The five SEIS types for PROFESSORA are loaded with 681, 1359, 1649, 4104
                        // and 757.
                        case SEIS_1: {
                            textId = R.string.professora_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.professora_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.professora_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.professora_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.professora_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.professora_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.professora_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.professora_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.professora_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.professora_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.professora_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.professora_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.professora_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.professora_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.professora_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.professora_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.professora_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.professora_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.professora_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.professora_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.professora_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.professora_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.professora_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.professora_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_3 for PROFESSORA resolves to professora_entendeu_blefe_3
                        // and is registered with 3591.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.professora_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.professora_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.professora_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.professora_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.professora_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.professora_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.professora_esnobar_carta_3;
                            break;
                        }
                        // Here the plain ESNOBAR_VITORIA constant maps to a name ending in _1,
                        // unlike most blocks; putPhrase's PROFESSORA block uses
                        // R.raw.professora_esnobar_vitoria_1 to match, and loadCharacter stores
                        // the pair with 2424.
                        case ESNOBAR_VITORIA: {
                            textId = R.string.professora_esnobar_vitoria_1;
                            break;
                        }
                        // ESNOBAR_VITORIA_2 keeps the usual _2 name, so only the first variant of
                        // this group differs in naming for PROFESSORA.
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.professora_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.professora_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.professora_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.professora_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.professora_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.professora_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.professora_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.professora_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.professora_elogiar_5;
                            break;
                        }
                    }
                    // Ends the PROFESSORA block before the CANTORA case.
                    break;
                }
                // Example: (CANTORA, TRUCO_1) lands here, yields R.string.cantora_truco_1, and
                // loadCharacter registers it with 1272.
                case CANTORA: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.cantora_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.cantora_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.cantora_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.cantora_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.cantora_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.cantora_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.cantora_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.cantora_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.cantora_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.cantora_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.cantora_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.cantora_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.cantora_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.cantora_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.cantora_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.cantora_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.cantora_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.cantora_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.cantora_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.cantora_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.cantora_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.cantora_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.cantora_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.cantora_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.cantora_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.cantora_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.cantora_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.cantora_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.cantora_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_2 for CANTORA resolves to cantora_entendeu_blefe_2 and is
                        // registered with 3582.
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.cantora_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.cantora_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.cantora_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.cantora_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA for CANTORA is registered with 3000; its resource name
                        // carries no suffix, matching the audio constant
                        // R.raw.cantora_esnobar_carta.
                        case ESNOBAR_CARTA: {
                            textId = R.string.cantora_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.cantora_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.cantora_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            textId = R.string.cantora_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.cantora_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.cantora_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.cantora_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.cantora_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.cantora_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.cantora_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.cantora_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.cantora_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.cantora_elogiar_5;
                            break;
                        }
                    }
                    // Ends the CANTORA block before the FAUSTO case.
                    break;
                }
                // The last character block; a TipoPersonagemEnum constant not among the ten listed
                // passes every case and returns null from this method, and putPhrase would then
                // store a null text for it.
                case FAUSTO: {
                    switch (phrase) {
                        case TRUCO_1: {
                            textId = R.string.fausto_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            textId = R.string.fausto_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            textId = R.string.fausto_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            textId = R.string.fausto_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            textId = R.string.fausto_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            textId = R.string.fausto_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            textId = R.string.fausto_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            textId = R.string.fausto_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            textId = R.string.fausto_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            textId = R.string.fausto_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            textId = R.string.fausto_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            textId = R.string.fausto_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            textId = R.string.fausto_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            textId = R.string.fausto_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            textId = R.string.fausto_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            textId = R.string.fausto_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            textId = R.string.fausto_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            textId = R.string.fausto_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            textId = R.string.fausto_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            textId = R.string.fausto_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            textId = R.string.fausto_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            textId = R.string.fausto_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            textId = R.string.fausto_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            textId = R.string.fausto_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            textId = R.string.fausto_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            textId = R.string.fausto_correr_5;
                            break;
                        }
                        // CORRER_PARCEIRO_DECIDE_1 for FAUSTO resolves to
                        // fausto_correr_parceiro_decide_1 and is registered with 885.
                        case CORRER_PARCEIRO_DECIDE_1: {
                            textId = R.string.fausto_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            textId = R.string.fausto_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            textId = R.string.fausto_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            textId = R.string.fausto_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            textId = R.string.fausto_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            textId = R.string.fausto_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            textId = R.string.fausto_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            textId = R.string.fausto_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            textId = R.string.fausto_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            textId = R.string.fausto_esnobar_carta_3;
                            break;
                        }
                        // Like PROFESSORA, FAUSTO maps the plain ESNOBAR_VITORIA constant to a
                        // name ending in _1; putPhrase uses R.raw.fausto_esnobar_vitoria_1 and
                        // loadCharacter stores the pair with 3139.
                        case ESNOBAR_VITORIA: {
                            textId = R.string.fausto_esnobar_vitoria_1;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            textId = R.string.fausto_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            textId = R.string.fausto_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            textId = R.string.fausto_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            textId = R.string.fausto_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            textId = R.string.fausto_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            textId = R.string.fausto_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            textId = R.string.fausto_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            textId = R.string.fausto_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            textId = R.string.fausto_elogiar_5;
                            break;
                        }
                    }
                    // Here this break only reaches the end of the character switch, but a case
                    // added after FAUSTO would otherwise run as well.
                    break;
                }
            }
        }
        // Non-null means some case matched. The boxed id is unboxed for getResources().getString,
        // so the returned text follows the activity's current resources, such as its locale.
        if (textId != null) {
            return context.getResources().getString(textId);
        }
        // A null return means no case matched; putPhrase stores this null as the SoundInfo text
        // without checking it.
        return null;
    }
    
    /**
     * Character-independent text: every numbered variant of a phrase family maps onto one default_
     * string, so TRUCO_1 and TRUCO_5 both give default_truco. It reads no instance state. The
     * argument must be non-null, since switching on a null enum throws NullPointerException, and a
     * constant without a label leaves the result null.
     */
    public static String getDefaultPhrase(TiposFrasesEnum tiposFrasesEnum, FragmentActivity context) {
        // Null until a group matches, the same convention getCharacterPhrase uses.
        Integer textId = null;
        // Unlike getCharacterPhrase, this switch relies on fall-through: stacked labels share one
        // assignment and one break per family.
        switch(tiposFrasesEnum) {
            // Example: TRUCO_4 falls through the empty labels below it to the single assignment,
            // so textId becomes R.string.default_truco; the five TRUCO types cannot be told apart
            // from the result.
            case TRUCO_1:
            case TRUCO_2:
            case TRUCO_3:
            case TRUCO_4:
            case TRUCO_5:
                textId = R.string.default_truco;
                // Without this break the TRUCO labels would fall into the SEIS group and end with
                // default_seis instead.
                break;
            // Five SEIS labels share default_seis; for MINEIRINHA the character lookup would
            // instead give five distinct mineirinha_seis_ strings.
            case SEIS_1:
            case SEIS_2:
            case SEIS_3:
            case SEIS_4:
            case SEIS_5:
                textId = R.string.default_seis;
                break;
            // Three NOVE labels, matching the three NOVE cases in each character block.
            case NOVE_1:
            case NOVE_2:
            case NOVE_3:
                textId = R.string.default_nove;
                break;
            // Three DOZE labels share default_doze.
            case DOZE_1:
            case DOZE_2:
            case DOZE_3:
                textId = R.string.default_doze;
                break;
            // The five ACEITO labels share default_aceito.
            case ACEITO_1:
            case ACEITO_2:
            case ACEITO_3:
            case ACEITO_4:
            case ACEITO_5:
                textId = R.string.default_aceito;
                break;
            // CORRER_1 to CORRER_5 go to default_correr, while the CORRER_PARCEIRO_DECIDE types
            // below get default_correr_parceiro and VAMOS_CORRER_1 gets its own string, so the
            // three families stay apart.
            case CORRER_1:
            case CORRER_2:
            case CORRER_3:
            case CORRER_4:
            case CORRER_5:
                textId = R.string.default_correr;
                break;
            // Three CORRER_PARCEIRO_DECIDE labels share default_correr_parceiro.
            case CORRER_PARCEIRO_DECIDE_1:
            case CORRER_PARCEIRO_DECIDE_2:
            case CORRER_PARCEIRO_DECIDE_3:
                textId = R.string.default_correr_parceiro;
                break;
            // Four ENTENDEU_BLEFE labels share default_entendeu_blefe.
            case ENTENDEU_BLEFE_1:
            case ENTENDEU_BLEFE_2:
            case ENTENDEU_BLEFE_3:
            case ENTENDEU_BLEFE_4:
                textId = R.string.default_entendeu_blefe;
                break;
            // The three ESNOBAR_CARTA labels, including the unsuffixed first one, share
            // default_esnobar_carta.
            case ESNOBAR_CARTA:
            case ESNOBAR_CARTA_2:
            case ESNOBAR_CARTA_3:
                textId = R.string.default_esnobar_carta;
                break;
            // The two ESNOBAR_VITORIA labels share default_esnobar_vitoria, regardless of the _1
            // naming some character blocks use for the first one.
            case ESNOBAR_VITORIA:
            case ESNOBAR_VITORIA_2:
                textId = R.string.default_esnobar_vitoria;
                break;
            // Three PROVOCAR_JOGADOR labels share default_provocar_jogador.
            case PROVOCAR_JOGADOR:
            case PROVOCAR_JOGADOR_2:
            case PROVOCAR_JOGADOR_3:
                textId = R.string.default_provocar_jogador;
                break;
            // Five ELOGIAR labels share default_elogiar.
            case ELOGIAR:
            case ELOGIAR_2:
            case ELOGIAR_3:
            case ELOGIAR_4:
            case ELOGIAR_5:
                textId = R.string.default_elogiar;
                break;
            // Uses the same R.string.vamos_correr_1 that getCharacterPhrase returns for every
            // character, so both lookups give identical text for this type.
            case VAMOS_CORRER_1:
                textId = R.string.vamos_correr_1;
                // The switch has no default label, so a constant not listed above leaves textId
                // null and the method returns null.
                break;
        }
        // Non-null only when a label matched; the id is then resolved through the activity's
        // resources just as in getCharacterPhrase.
        if (textId != null) {
            return context.getResources().getString(textId);
        }
        // Reached only for a constant without a label.
        return null;
    }
    
    /**
     * Registers all 46 phrase types of one character by calling putPhrase once per type with a
     * hard-coded int that becomes the first SoundInfo argument. It relies on the constructor
     * having created the character's map; because putPhrase keeps the first entry per type, a
     * second call for the same character stores nothing new but still resolves every text again.
     * VAMOS_CORRER_1 is not registered here, so it never gets an entry from this method.
     */
    public final void loadCharacter(TipoPersonagemEnum character, MainActivity context) {
        // A null character skips everything, so the switch below is never reached with null and
        // cannot throw NullPointerException from it.
        if (character != null) {
            // Ten character cases, listed in a different order from the two lookup switches; each
            // case matches exactly one constant, so the order has no effect.
            switch (character) {
                // Example: putPhrase(context, ATLETA, TRUCO_1, 1666) resolves the atleta_truco_1
                // text, picks R.raw.atleta_truco_1 and stores SoundInfo(1666, that text, that
                // constant) under TRUCO_1 in ATLETA's map.
                case ATLETA: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 1666);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 2976);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 2085);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 886);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 1036);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 1048);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1007);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1566);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 1590);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 2292);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 1212);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1410);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 1188);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1010);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1606);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 2206);
                    // ACEITO_4 below reuses 1666, the same int as TRUCO_1; putPhrase stores the
                    // value as given and does not check it for uniqueness.
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 1131);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 1190);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1237);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 1666);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1107);
                    // The calls from here on run in a different order from the cases in
                    // getCharacterPhrase and putPhrase; each call touches only its own key, so
                    // reordering them does not change what ends up in the map.
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 2961);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1747);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 2192);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 2403);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 2153);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 2235);
                    // ENTENDEU_BLEFE_4 gets 3456, the largest int in the ATLETA list; no bound is
                    // enforced on these values here or in putPhrase.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 3456);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 1181);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1283);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 2552);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 2495);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 3238);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1501);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1869);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 1353);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 1440);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1629);
                    // The CORRER calls come last together with the CORRER_PARCEIRO_DECIDE calls;
                    // CORRER_1 for ATLETA is stored with 996.
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 996);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 1358);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1010);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 896);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 2551);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 2128);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1296);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 2171);
                    // Without this break the MASTER calls would also run, registering MASTER's
                    // phrases under the ATLETA key, since putPhrase uses the character argument,
                    // not the case label.
                    break;
                }
                // Example: the DOZE_3 call below passes 5037, which putPhrase stores with the
                // master_doze_3 text and R.raw.master_doze_3 under DOZE_3 in MASTER's map.
                case MASTER: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 423);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1094);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 976);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 1113);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 2631);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 943);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1525);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 891);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 1557);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 1790);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 528);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1221);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 1153);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1396);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1118);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 5037);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 632);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 696);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 907);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 402);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1696);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 2075);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 830);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 1459);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 1300);
                    // ENTENDEU_BLEFE_2 to _4 all receive 1234; each still gets its own text and
                    // audio constant because putPhrase picks those by phrase type, not by this
                    // int.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 1220);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1598);
                    // PROVOCAR_JOGADOR is stored for MASTER with 4206 alongside
                    // master_provocar_jogador.
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 4206);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 968);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 3389);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1587);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1525);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 2726);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 908);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1570);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 948);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 814);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 672);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 729);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 1281);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 2278);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1419);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1260);
                    // Ends the MASTER calls before the MINEIRINHA case.
                    break;
                }
                // Example: the NOVE_1 call passes 377, stored with mineirinha_nove_1 and its audio
                // constant under NOVE_1.
                case MINEIRINHA: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 820);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1467);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 507);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 2975);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 705);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 746);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1249);
                    // SEIS_3 here and SEIS_5 two calls later both pass 1636; the entries still
                    // differ in text and audio because they sit under different keys.
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1636);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 590);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 1636);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 377);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 999);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 869);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 626);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 680);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 1211);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 911);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 663);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 2081);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 931);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1401);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 993);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1529);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 998);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 968);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1003);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 2022);
                    // ENTENDEU_BLEFE_4 for MINEIRINHA is stored with 3600.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 3600);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 3303);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 2798);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 1499);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 2751);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 1664);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 2042);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 2402);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 807);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 1010);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 2000);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 827);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 828);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 818);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 833);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 734);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 918);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1047);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1225);
                    // Ends the MINEIRINHA calls before the MALANDRO case.
                    break;
                }
                // Example: the NOVE_3 call passes 2540, stored with malandro_nove_3 and
                // R.raw.malandro_nove_3.
                case MALANDRO: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 1022);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1126);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 731);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 1815);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 2300);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 1487);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1110);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 923);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 2027);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 2359);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 1041);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1401);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 2540);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1652);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 858);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 1004);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 1331);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 859);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 2216);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 1172);
                    // ACEITO_5 for MALANDRO gets 2600.
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 2600);
                    // ESNOBAR_CARTA for MALANDRO gets 3011 and is the first of three ESNOBAR_CARTA
                    // calls in this block.
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 3011);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1476);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 1938);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 2100);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1255);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 2437);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1598);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 1237);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1285);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 1300);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 1267);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 2591);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1202);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1310);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 1466);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 1380);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1692);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 693);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 2022);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1675);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 1547);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 808);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 1187);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1888);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1163);
                    // Ends the MALANDRO calls before the PESCADOR case.
                    break;
                }
                // Example: the DOZE_3 call passes 4553, stored with pescador_doze_3 and its audio
                // constant.
                case PESCADOR: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 905);
                    // TRUCO_2 here and TRUCO_3 next both pass 1358; putPhrase keys them separately
                    // by phrase type.
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1358);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 1358);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 3461);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 2832);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 964);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1660);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1323);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 2303);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 1488);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 859);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1369);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 2396);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1149);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1992);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 4553);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 1126);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 1501);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1323);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 2416);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1313);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 1857);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 2312);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 2009);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 2252);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 2707);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 2848);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1646);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 1532);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 3321);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 1253);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 1750);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 1978);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1982);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 2046);
                    // ELOGIAR_3, _4 and _5 all pass 2793, each stored under its own key with its
                    // own text and audio.
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 2793);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 2793);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 2793);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 964);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 1772);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1445);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 2111);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 2175);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 1945);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 2605);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 2496);
                    // Ends the PESCADOR calls before the PROFESSORA case.
                    break;
                }
                // Example: the SEIS_4 call passes 4104, stored with professora_seis_4 and its
                // audio constant.
                case PROFESSORA: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 813);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1676);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 928);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 880);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 889);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 681);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1359);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1649);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 4104);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 757);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 903);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1269);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 1494);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1619);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1362);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 1381);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 1172);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 1336);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1673);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 1045);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 788);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 2600);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1785);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 2062);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 1717);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1957);
                    // ENTENDEU_BLEFE_3 for PROFESSORA passes 3591.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 3591);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1701);
                    // ESNOBAR_VITORIA for PROFESSORA passes 2424; putPhrase pairs it with the
                    // professora_esnobar_vitoria_1 text and audio names, which carry a _1 suffix
                    // in this character's blocks.
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 2424);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1409);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 2688);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 1722);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 997);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1000);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1094);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 2062);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 1137);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1556);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 670);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 837);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 864);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 2316);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 2199);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 2260);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1289);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 2104);
                    // Ends the PROFESSORA calls before the CANTORA case.
                    break;
                }
                // Example: the TRUCO_1 call passes 1272, stored with cantora_truco_1 and
                // R.raw.cantora_truco_1.
                case CANTORA: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 1272);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 2077);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 2750);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 2634);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 1264);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 1622);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 2145);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 2149);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 2380);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 2694);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 1710);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1944);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 3244);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1562);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1561);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 1737);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 1600);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 1563);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1494);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 1240);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1800);
                    // ESNOBAR_CARTA for CANTORA passes 3000.
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 3000);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 2636);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 2442);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 2500);
                    // ENTENDEU_BLEFE_2 for CANTORA passes 3582.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 3582);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 2850);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 2943);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 2945);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 2347);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 2565);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 2600);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 2558);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1695);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1481);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 2372);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 2152);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 2100);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 1270);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 1023);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1333);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 1423);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 2557);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 2163);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1945);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 2573);
                    // Ends the CANTORA calls before the FAUSTO case.
                    break;
                }
                // Example: the CORRER_PARCEIRO_DECIDE_1 call near the end passes 885, stored with
                // fausto_correr_parceiro_decide_1 and its audio constant.
                case FAUSTO: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 691);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 786);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 860);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 1260);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 1345);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 1041);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1120);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1020);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 1301);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 1460);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 1000);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 1430);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 1060);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 911);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1260);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 1363);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 700);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 721);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1086);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 1554);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1639);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 1314);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1100);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 1800);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 1633);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1771);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 1200);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1520);
                    // ESNOBAR_VITORIA for FAUSTO passes 3139; as with PROFESSORA, putPhrase pairs
                    // it with names ending in _1 for both text and audio.
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 3139);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1013);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 2600);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 1832);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 1024);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 877);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1053);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 1100);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 900);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1152);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 1425);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 821);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1800);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 1621);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 2477);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 885);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1534);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1213);
                    // Ends the FAUSTO calls before the JULIO case.
                    break;
                }
                // Example: the CORRER_4 call passes 5389, the largest int anywhere in
                // loadCharacter, which reaches SoundInfo unchanged.
                case JULIO: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 896);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1090);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 2115);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 1703);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 2719);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 1052);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 1327);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1247);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 1275);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 2608);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 1055);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 778);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 967);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 1387);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 1323);
                    // DOZE_3 for JULIO passes 3315.
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 3315);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 912);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 1000);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1137);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 928);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 955);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 1518);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 1715);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 2157);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 1837);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 2917);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 3500);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1800);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 1547);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 1474);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 1834);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 2200);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 2106);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1544);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1443);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 1896);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 1433);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 1395);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 635);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 665);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 1036);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 5389);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 1366);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 2454);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 2576);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1146);
                    // Ends the JULIO calls before the NINJA case.
                    break;
                }
                // Example: the CORRER_1 call passes 535, stored with ninja_correr_1 and
                // R.raw.ninja_correr_1.
                case NINJA: {
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_1, 668);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_2, 1036);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_3, 1094);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_4, 2196);
                    putPhrase(context, character, TiposFrasesEnum.TRUCO_5, 1700);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_1, 620);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_2, 639);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_3, 1000);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_4, 1365);
                    putPhrase(context, character, TiposFrasesEnum.SEIS_5, 2253);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_1, 780);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_2, 967);
                    putPhrase(context, character, TiposFrasesEnum.NOVE_3, 2302);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_1, 662);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_2, 2206);
                    putPhrase(context, character, TiposFrasesEnum.DOZE_3, 953);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_1, 715);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_2, 920);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_3, 1367);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_4, 648);
                    putPhrase(context, character, TiposFrasesEnum.ACEITO_5, 1254);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA, 1356);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_2, 888);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_CARTA_3, 1242);
                    // NINJA's four ENTENDEU_BLEFE ints, 1300 then 1234 three times, match MASTER's
                    // exactly, but the entries land in NINJA's own inner map.
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_1, 1300);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_2, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_3, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ENTENDEU_BLEFE_4, 1234);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA, 859);
                    putPhrase(context, character, TiposFrasesEnum.ESNOBAR_VITORIA_2, 940);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR, 1240);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_2, 1086);
                    putPhrase(context, character, TiposFrasesEnum.PROVOCAR_JOGADOR_3, 1785);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR, 1200);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_2, 1222);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_3, 1002);
                    // ELOGIAR_4 here and ELOGIAR_5 next both pass 843, each stored under its own
                    // key.
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_4, 843);
                    putPhrase(context, character, TiposFrasesEnum.ELOGIAR_5, 843);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_1, 535);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_2, 1517);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_3, 733);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_4, 1360);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_5, 1043);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_1, 1203);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_2, 1151);
                    putPhrase(context, character, TiposFrasesEnum.CORRER_PARCEIRO_DECIDE_3, 1502);
                    // Ends the NINJA calls; the default case below is the only other branch.
                    break;
                }
                // Reached for a non-null TipoPersonagemEnum constant outside the ten listed; that
                // character's map, created empty by the constructor, stays empty.
                default: {
                    // Returning here has the same effect as breaking, since nothing follows the
                    // switch in this method.
                    return;
                }
            }
        }
    }
    
    // Registers the text and audio clip of a phrase once per character and phrase type
    public final void putPhrase(MainActivity context, TipoPersonagemEnum character, TiposFrasesEnum phraseType, int phraseResId) {
        // Resolved before the map check, so a repeat call for a type already stored still performs
        // the resource lookup and then discards it. Passing a MainActivity where
        // getCharacterPhrase wants a FragmentActivity compiles only because MainActivity is a
        // subtype of it. A null phraseType throws at phrase.equals inside that call.
        String phrase = getCharacterPhrase(character, phraseType, context);
        // Raw Map cast of the inner HashMap the constructor created. The result is null for a null
        // character or for one whose map was removed through the public field.
        Map phrases = (Map)phrasesByCharacter.get(character);
        // The containsKey test makes the first registration win: a second putPhrase for (ATLETA,
        // TRUCO_1) with a different int leaves the stored SoundInfo untouched. The null test also
        // keeps the switch below from running when no map was found.
        if (phrases != null && !phrases.containsKey(phraseType)) {
            // Stays null when no case below matches, for example VAMOS_CORRER_1, which gets text
            // from getCharacterPhrase but has no audio case in any block; that null then goes to
            // SoundInfo as the third argument.
            Integer characterRes = null;
            // Same character and phrase layout as getCharacterPhrase but selects R.raw constants
            // with the same names, so a given pair gets text and audio named alike.
            switch (character) {
                // Example: (ATLETA, TRUCO_1, 1666) reaches this block, the inner switch sets
                // characterRes to R.raw.atleta_truco_1, and the put after the switch stores
                // SoundInfo(1666, the atleta_truco_1 text, that constant).
                case ATLETA: {
                    switch (phraseType) {
                        // The five TRUCO cases mirror those in getCharacterPhrase's ATLETA block
                        // one to one; adding a text case without its audio case here would store
                        // that type with a null characterRes.
                        case TRUCO_1: {
                            characterRes = R.raw.atleta_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.atleta_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.atleta_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.atleta_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.atleta_truco_5;
                            break;
                        }
                        // SEIS_1 to SEIS_5 pick atleta_seis_ audio constants; loadCharacter
                        // supplies 1048 to 2292 for them.
                        case SEIS_1: {
                            characterRes = R.raw.atleta_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.atleta_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.atleta_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.atleta_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.atleta_seis_5;
                            break;
                        }
                        // The three NOVE audio cases line up with the three NOVE text cases,
                        // keeping each stored SoundInfo's text and audio from the same phrase
                        // type.
                        case NOVE_1: {
                            characterRes = R.raw.atleta_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.atleta_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.atleta_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.atleta_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.atleta_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.atleta_doze_3;
                            break;
                        }
                        // ACEITO_4 here gets R.raw.atleta_aceito_4 even though its int, 1666,
                        // equals TRUCO_1's; the constant depends only on the phrase type.
                        case ACEITO_1: {
                            characterRes = R.raw.atleta_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.atleta_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.atleta_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.atleta_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.atleta_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.atleta_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.atleta_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.atleta_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.atleta_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.atleta_correr_5;
                            break;
                        }
                        // The three CORRER_PARCEIRO_DECIDE audio constants for ATLETA pair with
                        // ints 2128, 1296 and 2171 from loadCharacter.
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.atleta_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.atleta_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.atleta_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.atleta_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.atleta_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.atleta_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.atleta_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA picks atleta_esnobar_carta with no suffix, matching the
                        // text resource name.
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.atleta_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.atleta_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.atleta_esnobar_carta_3;
                            break;
                        }
                        // ATLETA's plain ESNOBAR_VITORIA audio name has no suffix, unlike
                        // PROFESSORA and FAUSTO, whose blocks use _1.
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.atleta_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.atleta_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.atleta_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.atleta_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.atleta_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.atleta_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.atleta_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.atleta_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.atleta_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.atleta_elogiar_5;
                            break;
                        }
                    }
                    // Ends ATLETA's audio block so MASTER's cases do not overwrite characterRes.
                    break;
                }
                // Example: (MASTER, DOZE_3, 5037) lands here and gets R.raw.master_doze_3, so the
                // stored SoundInfo is (5037, master_doze_3 text, that constant).
                case MASTER: {
                    switch (phraseType) {
                        // TRUCO_1 for MASTER, loaded with 423, gets R.raw.master_truco_1.
                        case TRUCO_1: {
                            characterRes = R.raw.master_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.master_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.master_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.master_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.master_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.master_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.master_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.master_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.master_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.master_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.master_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.master_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.master_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.master_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.master_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.master_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.master_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.master_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.master_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.master_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.master_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.master_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.master_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.master_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.master_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.master_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.master_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.master_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.master_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_2 to _4 for MASTER share the int 1234 but get three
                        // separate audio constants from these cases.
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.master_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.master_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.master_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.master_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.master_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.master_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.master_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.master_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.master_esnobar_vitoria_2;
                            break;
                        }
                        // PROVOCAR_JOGADOR for MASTER gets R.raw.master_provocar_jogador and is
                        // stored with 4206.
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.master_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.master_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.master_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.master_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.master_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.master_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.master_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.master_elogiar_5;
                            break;
                        }
                    }
                    // Ends MASTER's audio block.
                    break;
                }
                // Example: (MINEIRINHA, NOVE_1, 377) reaches here, characterRes becomes
                // R.raw.mineirinha_nove_1, and the entry is stored under NOVE_1.
                case MINEIRINHA: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.mineirinha_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.mineirinha_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.mineirinha_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.mineirinha_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.mineirinha_truco_5;
                            break;
                        }
                        // SEIS_3 and SEIS_5 for MINEIRINHA both come in with 1636 and still
                        // receive different audio constants here.
                        case SEIS_1: {
                            characterRes = R.raw.mineirinha_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.mineirinha_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.mineirinha_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.mineirinha_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.mineirinha_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.mineirinha_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.mineirinha_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.mineirinha_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.mineirinha_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.mineirinha_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.mineirinha_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.mineirinha_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.mineirinha_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.mineirinha_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.mineirinha_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.mineirinha_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.mineirinha_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.mineirinha_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.mineirinha_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.mineirinha_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.mineirinha_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.mineirinha_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.mineirinha_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.mineirinha_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_4 for MINEIRINHA, loaded with 3600, gets
                        // R.raw.mineirinha_entendeu_blefe_4.
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.mineirinha_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.mineirinha_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.mineirinha_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.mineirinha_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.mineirinha_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.mineirinha_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.mineirinha_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.mineirinha_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.mineirinha_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.mineirinha_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.mineirinha_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.mineirinha_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.mineirinha_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.mineirinha_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.mineirinha_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.mineirinha_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.mineirinha_elogiar_5;
                            break;
                        }
                    }
                    // Ends MINEIRINHA's audio block.
                    break;
                }
                // Example: (MALANDRO, NOVE_3, 2540) reaches here and gets R.raw.malandro_nove_3.
                case MALANDRO: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.malandro_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.malandro_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.malandro_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.malandro_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.malandro_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.malandro_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.malandro_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.malandro_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.malandro_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.malandro_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.malandro_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.malandro_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.malandro_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.malandro_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.malandro_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.malandro_doze_3;
                            break;
                        }
                        // ACEITO_5 for MALANDRO, loaded with 2600, gets R.raw.malandro_aceito_5.
                        case ACEITO_1: {
                            characterRes = R.raw.malandro_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.malandro_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.malandro_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.malandro_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.malandro_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.malandro_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.malandro_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.malandro_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.malandro_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.malandro_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.malandro_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.malandro_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.malandro_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.malandro_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.malandro_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.malandro_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.malandro_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA for MALANDRO, loaded with 3011, gets the unsuffixed
                        // malandro_esnobar_carta audio constant.
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.malandro_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.malandro_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.malandro_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.malandro_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.malandro_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.malandro_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.malandro_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.malandro_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.malandro_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.malandro_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.malandro_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.malandro_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.malandro_elogiar_5;
                            break;
                        }
                    }
                    // Ends MALANDRO's audio block.
                    break;
                }
                // Example: (JULIO, CORRER_4, 5389) reaches here and gets R.raw.julio_correr_4.
                case JULIO: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.julio_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.julio_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.julio_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.julio_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.julio_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.julio_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.julio_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.julio_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.julio_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.julio_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.julio_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.julio_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.julio_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.julio_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.julio_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.julio_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.julio_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.julio_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.julio_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.julio_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.julio_aceito_5;
                            break;
                        }
                        // The five CORRER audio cases for JULIO pair with 635, 665, 1036, 5389 and
                        // 1366 from loadCharacter.
                        case CORRER_1: {
                            characterRes = R.raw.julio_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.julio_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.julio_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.julio_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.julio_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.julio_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.julio_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.julio_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_3 for JULIO, loaded with 3500, gets
                        // R.raw.julio_entendeu_blefe_3.
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.julio_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.julio_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.julio_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.julio_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.julio_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.julio_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.julio_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.julio_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.julio_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.julio_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.julio_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.julio_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.julio_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.julio_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.julio_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.julio_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.julio_elogiar_5;
                            break;
                        }
                    }
                    // Ends JULIO's audio block.
                    break;
                }
                // Example: (NINJA, CORRER_1, 535) reaches here and gets R.raw.ninja_correr_1.
                case NINJA: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.ninja_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.ninja_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.ninja_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.ninja_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.ninja_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.ninja_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.ninja_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.ninja_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.ninja_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.ninja_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.ninja_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.ninja_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.ninja_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.ninja_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.ninja_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.ninja_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.ninja_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.ninja_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.ninja_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.ninja_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.ninja_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.ninja_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.ninja_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.ninja_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.ninja_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.ninja_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.ninja_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.ninja_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.ninja_correr_parceiro_decide_3;
                            break;
                        }
                        // NINJA's ENTENDEU_BLEFE ints equal MASTER's, but these cases pick ninja_
                        // audio constants, so the two characters' entries stay distinct.
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.ninja_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.ninja_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.ninja_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.ninja_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.ninja_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.ninja_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.ninja_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.ninja_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.ninja_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.ninja_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.ninja_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.ninja_provocar_jogador_3;
                            break;
                        }
                        // ELOGIAR_4 and ELOGIAR_5 for NINJA both carry 843 and get ninja_elogiar_4
                        // and ninja_elogiar_5 respectively.
                        case ELOGIAR: {
                            characterRes = R.raw.ninja_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.ninja_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.ninja_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.ninja_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.ninja_elogiar_5;
                            break;
                        }
                    }
                    // Ends NINJA's audio block.
                    break;
                }
                // Example: (PESCADOR, DOZE_3, 4553) reaches here and gets R.raw.pescador_doze_3.
                case PESCADOR: {
                    switch (phraseType) {
                        // TRUCO_2 and TRUCO_3 for PESCADOR both come in with 1358 and get
                        // pescador_truco_2 and pescador_truco_3.
                        case TRUCO_1: {
                            characterRes = R.raw.pescador_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.pescador_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.pescador_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.pescador_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.pescador_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.pescador_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.pescador_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.pescador_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.pescador_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.pescador_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.pescador_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.pescador_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.pescador_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.pescador_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.pescador_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.pescador_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.pescador_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.pescador_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.pescador_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.pescador_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.pescador_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.pescador_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.pescador_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.pescador_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.pescador_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.pescador_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.pescador_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.pescador_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.pescador_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.pescador_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.pescador_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.pescador_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.pescador_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.pescador_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.pescador_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.pescador_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.pescador_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.pescador_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.pescador_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.pescador_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.pescador_provocar_jogador_3;
                            break;
                        }
                        // ELOGIAR_3 to _5 for PESCADOR all come in with 2793 and get three
                        // different audio constants from these cases.
                        case ELOGIAR: {
                            characterRes = R.raw.pescador_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.pescador_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.pescador_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.pescador_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.pescador_elogiar_5;
                            break;
                        }
                    }
                    // Ends PESCADOR's audio block.
                    break;
                }
                // Example: (PROFESSORA, SEIS_4, 4104) reaches here and gets
                // R.raw.professora_seis_4.
                case PROFESSORA: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.professora_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.professora_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.professora_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.professora_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.professora_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.professora_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.professora_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.professora_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.professora_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.professora_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.professora_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.professora_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.professora_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.professora_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.professora_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.professora_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.professora_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.professora_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.professora_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.professora_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.professora_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.professora_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.professora_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.professora_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.professora_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.professora_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.professora_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.professora_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.professora_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.professora_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.professora_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.professora_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.professora_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.professora_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.professora_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.professora_esnobar_carta_3;
                            break;
                        }
                        // The plain ESNOBAR_VITORIA constant maps to an audio name ending in _1,
                        // matching professora_esnobar_vitoria_1 in getCharacterPhrase;
                        // loadCharacter stores the pair with 2424.
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.professora_esnobar_vitoria_1;
                            break;
                        }
                        // ESNOBAR_VITORIA_2 keeps the usual _2 name, so only the first variant
                        // differs in naming for PROFESSORA.
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.professora_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.professora_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.professora_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.professora_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.professora_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.professora_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.professora_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.professora_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.professora_elogiar_5;
                            break;
                        }
                    }
                    // Ends PROFESSORA's audio block.
                    break;
                }
                // Example: (CANTORA, TRUCO_1, 1272) reaches here and gets R.raw.cantora_truco_1.
                case CANTORA: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.cantora_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.cantora_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.cantora_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.cantora_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.cantora_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.cantora_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.cantora_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.cantora_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.cantora_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.cantora_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.cantora_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.cantora_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.cantora_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.cantora_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.cantora_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.cantora_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.cantora_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.cantora_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.cantora_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.cantora_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.cantora_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.cantora_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.cantora_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.cantora_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.cantora_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.cantora_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.cantora_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.cantora_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.cantora_correr_parceiro_decide_3;
                            break;
                        }
                        // ENTENDEU_BLEFE_2 for CANTORA, loaded with 3582, gets
                        // R.raw.cantora_entendeu_blefe_2.
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.cantora_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.cantora_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.cantora_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.cantora_entendeu_blefe_4;
                            break;
                        }
                        // ESNOBAR_CARTA for CANTORA, loaded with 3000, gets the unsuffixed audio
                        // constant.
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.cantora_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.cantora_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.cantora_esnobar_carta_3;
                            break;
                        }
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.cantora_esnobar_vitoria;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.cantora_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.cantora_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.cantora_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.cantora_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.cantora_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.cantora_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.cantora_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.cantora_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.cantora_elogiar_5;
                            break;
                        }
                    }
                    // Ends CANTORA's audio block.
                    break;
                }
                // Example: (FAUSTO, CORRER_PARCEIRO_DECIDE_1, 885) reaches here and gets
                // R.raw.fausto_correr_parceiro_decide_1.
                case FAUSTO: {
                    switch (phraseType) {
                        case TRUCO_1: {
                            characterRes = R.raw.fausto_truco_1;
                            break;
                        }
                        case TRUCO_2: {
                            characterRes = R.raw.fausto_truco_2;
                            break;
                        }
                        case TRUCO_3: {
                            characterRes = R.raw.fausto_truco_3;
                            break;
                        }
                        case TRUCO_4: {
                            characterRes = R.raw.fausto_truco_4;
                            break;
                        }
                        case TRUCO_5: {
                            characterRes = R.raw.fausto_truco_5;
                            break;
                        }
                        case SEIS_1: {
                            characterRes = R.raw.fausto_seis_1;
                            break;
                        }
                        case SEIS_2: {
                            characterRes = R.raw.fausto_seis_2;
                            break;
                        }
                        case SEIS_3: {
                            characterRes = R.raw.fausto_seis_3;
                            break;
                        }
                        case SEIS_4: {
                            characterRes = R.raw.fausto_seis_4;
                            break;
                        }
                        case SEIS_5: {
                            characterRes = R.raw.fausto_seis_5;
                            break;
                        }
                        case NOVE_1: {
                            characterRes = R.raw.fausto_nove_1;
                            break;
                        }
                        case NOVE_2: {
                            characterRes = R.raw.fausto_nove_2;
                            break;
                        }
                        case NOVE_3: {
                            characterRes = R.raw.fausto_nove_3;
                            break;
                        }
                        case DOZE_1: {
                            characterRes = R.raw.fausto_doze_1;
                            break;
                        }
                        case DOZE_2: {
                            characterRes = R.raw.fausto_doze_2;
                            break;
                        }
                        case DOZE_3: {
                            characterRes = R.raw.fausto_doze_3;
                            break;
                        }
                        case ACEITO_1: {
                            characterRes = R.raw.fausto_aceito_1;
                            break;
                        }
                        case ACEITO_2: {
                            characterRes = R.raw.fausto_aceito_2;
                            break;
                        }
                        case ACEITO_3: {
                            characterRes = R.raw.fausto_aceito_3;
                            break;
                        }
                        case ACEITO_4: {
                            characterRes = R.raw.fausto_aceito_4;
                            break;
                        }
                        case ACEITO_5: {
                            characterRes = R.raw.fausto_aceito_5;
                            break;
                        }
                        case CORRER_1: {
                            characterRes = R.raw.fausto_correr_1;
                            break;
                        }
                        case CORRER_2: {
                            characterRes = R.raw.fausto_correr_2;
                            break;
                        }
                        case CORRER_3: {
                            characterRes = R.raw.fausto_correr_3;
                            break;
                        }
                        case CORRER_4: {
                            characterRes = R.raw.fausto_correr_4;
                            break;
                        }
                        case CORRER_5: {
                            characterRes = R.raw.fausto_correr_5;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_1: {
                            characterRes = R.raw.fausto_correr_parceiro_decide_1;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_2: {
                            characterRes = R.raw.fausto_correr_parceiro_decide_2;
                            break;
                        }
                        case CORRER_PARCEIRO_DECIDE_3: {
                            characterRes = R.raw.fausto_correr_parceiro_decide_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_1: {
                            characterRes = R.raw.fausto_entendeu_blefe_1;
                            break;
                        }
                        case ENTENDEU_BLEFE_2: {
                            characterRes = R.raw.fausto_entendeu_blefe_2;
                            break;
                        }
                        case ENTENDEU_BLEFE_3: {
                            characterRes = R.raw.fausto_entendeu_blefe_3;
                            break;
                        }
                        case ENTENDEU_BLEFE_4: {
                            characterRes = R.raw.fausto_entendeu_blefe_4;
                            break;
                        }
                        case ESNOBAR_CARTA: {
                            characterRes = R.raw.fausto_esnobar_carta;
                            break;
                        }
                        case ESNOBAR_CARTA_2: {
                            characterRes = R.raw.fausto_esnobar_carta_2;
                            break;
                        }
                        case ESNOBAR_CARTA_3: {
                            characterRes = R.raw.fausto_esnobar_carta_3;
                            break;
                        }
                        // Like PROFESSORA, FAUSTO uses an audio name ending in _1 for the plain
                        // ESNOBAR_VITORIA constant, matching its text resource; loadCharacter
                        // stores the pair with 3139.
                        case ESNOBAR_VITORIA: {
                            characterRes = R.raw.fausto_esnobar_vitoria_1;
                            break;
                        }
                        case ESNOBAR_VITORIA_2: {
                            characterRes = R.raw.fausto_esnobar_vitoria_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR: {
                            characterRes = R.raw.fausto_provocar_jogador;
                            break;
                        }
                        case PROVOCAR_JOGADOR_2: {
                            characterRes = R.raw.fausto_provocar_jogador_2;
                            break;
                        }
                        case PROVOCAR_JOGADOR_3: {
                            characterRes = R.raw.fausto_provocar_jogador_3;
                            break;
                        }
                        case ELOGIAR: {
                            characterRes = R.raw.fausto_elogiar;
                            break;
                        }
                        case ELOGIAR_2: {
                            characterRes = R.raw.fausto_elogiar_2;
                            break;
                        }
                        case ELOGIAR_3: {
                            characterRes = R.raw.fausto_elogiar_3;
                            break;
                        }
                        case ELOGIAR_4: {
                            characterRes = R.raw.fausto_elogiar_4;
                            break;
                        }
                        case ELOGIAR_5: {
                            characterRes = R.raw.fausto_elogiar_5;
                            break;
                        }
                    }
                    // Here this break only reaches the end of the character switch, but a case
                    // added after FAUSTO would otherwise run as well.
                    break;
                }
            }
            // Stores the new SoundInfo under phraseType, with the caller's int first, the resolved
            // text, possibly null, second and the audio constant, possibly null, third. It is the
            // only write into the inner maps in this class. Nothing here synchronizes the
            // containsKey check and this put, so concurrent calls on one PhraseBank need outside
            // coordination.
            phrases.put(phraseType, new SoundInfo(phraseResId, phrase, characterRes));
        }
    }
}
