/*
 * Abstract base for tasks that are both futures and Callables returning a V.
 */
package app.ui;

import java.util.concurrent.Callable;

public abstract class AbstractCallableTask<V> extends AbstractFutureBase implements Callable<V> {
}
