/*
 * Holds one ModuleIRArray in module_irs, and since it does not extend Audro it has no token or
 * decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class GetModuleIRResp{


    private ModuleIRArray module_irs;


    public ModuleIRArray getModule_irs() {
        return module_irs;
    }

    public void setModule_irs(ModuleIRArray module_irs) {
        this.module_irs = module_irs;
    }
}
