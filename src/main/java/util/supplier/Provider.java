package util.supplier;

/**
 * Runs a supplier block through execute and hands back a value of the block's type T.
 */
public interface Provider {

    /**
     * Executes the given block.
     *
     * @param block The block to run.
     * @param <T> The return type of the supplier block.
     * @return The value handed back for the block.
     */
    <T> T execute(Supplier<T> block);

    /**
     * Función a ejecutarse.
     *
     * @param <T> Tipo de retorno.
     */
    interface Supplier<T> {
        /**
         * Ejecuta la función.
         *
         * @return Resultado de la función.
         */
        T get();
    }
}
