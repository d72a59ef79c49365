package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data binding compiler generates it: the app's
 * mapper, and through its collectDependencies the mappers of the library modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new com.galmebex.econdailyplus.DataBinderMapperImpl());
  }
}
