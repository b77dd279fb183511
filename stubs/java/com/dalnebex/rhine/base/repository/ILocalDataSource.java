/*
 * Stand-in for the Rhine MVVM library (com.dalnebex.rhine; not served by any registry), written from the app's calls:
 * the marker of a repository's local (database) data source.
 */
package com.dalnebex.rhine.base.repository;

public interface ILocalDataSource {
}
