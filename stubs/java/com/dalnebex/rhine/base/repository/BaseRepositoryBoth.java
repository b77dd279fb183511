/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a repository over a remote and a local data source, read by subclasses as remoteDataSource and
 * localDataSource or through their getters.
 */
package com.dalnebex.rhine.base.repository;

public abstract class BaseRepositoryBoth<R, L> {

    protected final R remoteDataSource;
    protected final L localDataSource;

    public BaseRepositoryBoth(R remoteDataSource, L localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    public R getRemoteDataSource() {
        return remoteDataSource;
    }

    public L getLocalDataSource() {
        return localDataSource;
    }
}
