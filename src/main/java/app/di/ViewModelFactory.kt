package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models the screens ask for (`ViewModelProvider(owner, App.instance.viewModelFactory)`):
 * a view model's constructor receives the program's objects from the component by parameter type;
 * a view model without parameters is made as it is, and fills its own `@Inject` fields through
 * `App.instance.component.inject(this)`.
 */
class ViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The constructor whose parameters the component can all supply, the longest one first.
        val constructor = modelClass.constructors
            .sortedByDescending { it.parameterTypes.size }
            .firstOrNull { ctor -> ctor.parameterTypes.all { component.hasBinding(it) } }
            ?: throw IllegalArgumentException("Cannot make ${modelClass.name}: no constructor the component can supply")
        val arguments = constructor.parameterTypes.map { component.get(it) }.toTypedArray()
        return modelClass.cast(constructor.newInstance(*arguments))!!
    }
}
