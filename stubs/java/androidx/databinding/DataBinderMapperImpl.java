/*
 * Stands for the app-wide mapper that the data-binding compiler generates (no compiler runs here):
 * it merges the app module's mapper, com.velvoto.titan.DataBinderMapperImpl, which brings in the
 * mappers it depends on. DataBindingUtil looks layouts up through it.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velvoto.titan.DataBinderMapperImpl());
    }
}
