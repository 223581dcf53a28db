/*
 * Declares a read-only root BindingBase that implementing types must supply.
 */
package bindings

import base.BindingBase

interface BindingHolder{
    val root: BindingBase
}
