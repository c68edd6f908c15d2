/*
 * The constructor registers the app package's mapper by name, and the merged mapper resolves it
 * lazily.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): it merges the app's mapper,
 * com.oblera.hasznaltauto.DataBinderMapperImpl, and through it the library mappers it lists.
 * The app mapper is added by its feature package and loaded by name on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // This string must match the package that holds the app's DataBinderMapperImpl, or its
        // bindings will not resolve.
        addMapper("com.oblera.hasznaltauto");
    }
}
