package tarefas;

import java.util.List;

/**
 * Answer of the server to the validation of the purchases the store reports: the SKUs still valid,
 * and those to consolidate (expire locally and consume).
 */
public interface OuvinteValidarCompras {

    void sucesso(List<String> skusValidos, List<String> consolidar);

    void erro(String msgErro, Exception e);
}
