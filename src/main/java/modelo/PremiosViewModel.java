package modelo;

import androidx.lifecycle.ViewModel;

import br.com.ixsatec.truco.dto.ValorPremioDTO;

/**
 * The prize table the server sent (coins and XP won or lost per kind of match), kept for the
 * activity's life so it is fetched once. carregado is set after every value is filled.
 */
public class PremiosViewModel extends ViewModel {

    public boolean carregado;
    public ValorPremioDTO valorAmistosoUmJogo;
    public ValorPremioDTO valorAmistosoUmaQueda;
    public ValorPremioDTO valorAmistosoDuasQuedas;
    public ValorPremioDTO valorTorneioFaseFinal;
    public ValorPremioDTO valorDesafio473;
}
