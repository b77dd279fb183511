/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * a repository over one remote data source, read by subclasses as remoteDataSource or
 * getRemoteDataSource().
 */
package com.dalnebex.rhine.base.repository;

public abstract class BaseRepositoryRemote<R> {

    protected final R remoteDataSource;

    public BaseRepositoryRemote(R remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public R getRemoteDataSource() {
        return remoteDataSource;
    }
}
