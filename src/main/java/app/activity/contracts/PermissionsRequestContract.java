/*
 * Asks Android for a set of permissions. createIntent packs the names into an Intent.
 * getSynchronousResult answers without a launch when the checks allow it. parseResult pairs each
 * returned name with whether its grant result was 0. A cancelled launch or missing data yields
 * p_2.a.
 */
package app.activity.contracts;

import K.k_2;

import U1.S;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import e3.j_2;
import e3.p_2;
import e3.t_2;

import i3.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import z.l_2;

public final class PermissionsRequestContract extends IntentResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object obj) {
        String[] permissions = (String[]) obj;
        f_2.j(context, "context");
        f_2.j(permissions, "input");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        f_2.i(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    /**
     * Returns null when a launch is needed; otherwise it returns a k_2 holding the answer at once.
     */
    @Override
    public final k_2 getSynchronousResult(ComponentActivity context, Object obj) {
        String[] permissions = (String[]) obj;
        f_2.j(context, "context");
        f_2.j(permissions, "input");
        // An empty array skips every check and answers with p_2.a directly.
        if (permissions.length != 0) {
            // Any permission not yet granted means the request has to go through the system
            for (String permission : permissions) {
                if (l_2.checkSelfPermission(context, permission) != 0) {
                    return null;
                }
            }
            // The capacity comes from S.s on the array length and is then raised to at least 16.
            int capacidade = S.s(permissions.length);
            int i = capacidade < 16 ? 16 : capacidade;
            // LinkedHashMap keeps the request order, and a duplicated name collapses into one
            // entry.
            Map concedidas = new LinkedHashMap<>(i);
            for (String permission : permissions) {
                concedidas.put(permission, Boolean.TRUE);
            }
            return new k_2(concedidas);
        }
        return new k_2(p_2.a);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so any other code, or absent data, ends here with p_2.a.
        if (resultCode != -1 || intent == null) {
            return p_2.a;
        }
        String[] permissoes = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] resultados = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (resultados == null || permissoes == null) {
            return p_2.a;
        }
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so only that value becomes
        // true. For example, a denied -1 becomes false.
        ArrayList concedidas = new ArrayList(resultados.length);
        for (int resultado : resultados) {
            concedidas.add(Boolean.valueOf(resultado == 0));
        }
        // Null entries in the returned name array are skipped before pairing.
        ArrayList nomes = new ArrayList();
        for (String nome : permissoes) {
            if (nome != null) {
                nomes.add(nome);
            }
        }
        // Pair each permission name with its grant result, stopping at the shorter list
        Iterator iteradorNomes = nomes.iterator();
        Iterator iteradorConcedidas = concedidas.iterator();
        ArrayList pares = new ArrayList(Math.min(j_2.N(nomes), j_2.N(concedidas)));
        // For example, 3 names with 2 results give 2 pairs, and the third name gets no entry.
        while (iteradorNomes.hasNext() && iteradorConcedidas.hasNext()) {
            Object nome = iteradorNomes.next();
            Object concedida = iteradorConcedidas.next();
            pares.add(new d3.f_2(nome, concedida));
        }
        return t_2.Q(pares);
    }
}
