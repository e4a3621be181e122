package androidx.databinding;

/**
 * The app's registered mapper, which DataBindingUtil loads by this name: it merges this module's
 * mapper and, through collectDependencies, the mappers of the libraries it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torlera.acbo.DataBinderMapperImpl());
    }
}
