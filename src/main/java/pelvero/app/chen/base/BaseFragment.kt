/*
 * Builds a fragment's view in two steps: onCreateView inflates layoutId() and makes the binding by
 * reflection, then onViewCreated hands over to initView, so initView can already use mDatabind.
 */
package pelvero.app.chen.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import java.lang.reflect.ParameterizedType

/**
 * Inflates layoutId() and binds it with DB's static bind(View), then calls initView.
 */
abstract class BaseFragment<VM : ViewModel, DB : Any> : Fragment() {

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId(), container, false)
        // The binding class is the second type argument of the direct superclass. A subclass must
        // therefore extend BaseFragment directly, with concrete types. FragmentStrategyBinding is
        // one such class, and its @JvmStatic bind lets invoke(null, view) work.
        val binding = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
        mDatabind = binding.getMethod("bind", View::class.java).invoke(null, view) as DB
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }
}
